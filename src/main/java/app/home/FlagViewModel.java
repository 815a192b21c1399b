package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FlagViewModel extends ViewModel {
    private MutableLiveData<Boolean> mainFlag;

    public FlagViewModel() {
        mainFlag = new MutableLiveData<Boolean>(false);
    }

    public MutableLiveData<Boolean> getMainFlag() {
        return mainFlag;
    }

    public void setMainFlag(Boolean flag) {
        mainFlag.setValue(flag);
    }

}
