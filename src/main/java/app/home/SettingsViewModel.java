package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SettingsViewModel extends ViewModel {
    private MutableLiveData<Boolean> primaryFlag;
    private MutableLiveData<String> messageData;
    private MutableLiveData<Boolean> secondaryFlag;

    public SettingsViewModel() {
        primaryFlag = new MutableLiveData<Boolean>();
        messageData = new MutableLiveData<>();
        secondaryFlag = new MutableLiveData<Boolean>();

        primaryFlag.setValue(true);
        messageData.setValue("");
        secondaryFlag.setValue(true);
    }

    // Getters for the LiveData fields
    public MutableLiveData<Boolean> getPrimaryFlag() {
        return primaryFlag;
    }

    public MutableLiveData<String> getMessage() {
        return messageData;
    }

    public MutableLiveData<Boolean> getSecondaryFlag() {
        return secondaryFlag;
    }

    // Setters for the LiveData fields
    public void setPrimaryFlag(Boolean flag) {
        primaryFlag.setValue(flag);
    }

    public void setMessage(String message) {
        messageData.setValue(message);
    }

    public void setSecondaryFlag(Boolean flag) {
        secondaryFlag.setValue(flag);
    }

}
