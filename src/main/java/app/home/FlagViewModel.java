/*
 * Keeps one Boolean LiveData flag, false at start, that MainActivity sets true to ask for a
 * balance reload; observers read it through getBalanceRefresh.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FlagViewModel extends ViewModel {
    private MutableLiveData<Boolean> balanceRefresh;

    public FlagViewModel() {
        balanceRefresh = new MutableLiveData<Boolean>(false);
    }

    public MutableLiveData<Boolean> getBalanceRefresh() {
        return balanceRefresh;
    }

    public void setBalanceRefresh(Boolean flag) {
        balanceRefresh.setValue(flag);
    }

}
