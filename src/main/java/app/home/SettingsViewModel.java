/*
 * Holds three observable values, an auto-scroll flag, a message and a second flag, starting as
 * true, an empty string and true. Callers read and change them through matching getter and setter
 * pairs.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SettingsViewModel extends ViewModel {
    private MutableLiveData<Boolean> autoScroll;
    private MutableLiveData<String> messageData;
    private MutableLiveData<Boolean> secondaryFlag;

    public SettingsViewModel() {
        autoScroll = new MutableLiveData<Boolean>();
        messageData = new MutableLiveData<>();
        secondaryFlag = new MutableLiveData<Boolean>();

        autoScroll.setValue(true);
        messageData.setValue("");
        secondaryFlag.setValue(true);
    }

    // Getters for the LiveData fields
    public MutableLiveData<Boolean> getAutoScroll() {
        // The getters return the MutableLiveData itself, so callers can observe it or set its
        // value directly.
        return autoScroll;
    }

    public MutableLiveData<String> getMessage() {
        return messageData;
    }

    public MutableLiveData<Boolean> getSecondaryFlag() {
        return secondaryFlag;
    }

    // Setters for the LiveData fields
    public void setAutoScroll(Boolean flag) {
        // Like the other setters, this must run on the main thread, since MutableLiveData.setValue
        // requires it.
        autoScroll.setValue(flag);
    }

    public void setMessage(String message) {
        messageData.setValue(message);
    }

    public void setSecondaryFlag(Boolean flag) {
        secondaryFlag.setValue(flag);
    }

}
