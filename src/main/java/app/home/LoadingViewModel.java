/*
 * Holds one observable Boolean, false from construction, that callers change with setLoading and
 * observe through getLoading.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LoadingViewModel extends ViewModel {
    private MutableLiveData<Boolean> loading;

    public LoadingViewModel() {
        loading = new MutableLiveData<>();

        loading.setValue(false);
    }

    // Getters for the LiveData fields
    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    // Setters for the LiveData fields
    public void setLoading(Boolean bool) {
        // MutableLiveData.setValue must be called on the main thread, and active observers receive
        // the new value.
        loading.setValue(bool);
    }


}
