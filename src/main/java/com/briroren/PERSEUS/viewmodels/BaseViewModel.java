/*
 * Keeps one MutableLiveData of String that survives configuration changes as long as the owning
 * ViewModel scope lives.
 */
package com.briroren.PERSEUS.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class BaseViewModel extends AndroidViewModel {

    private MutableLiveData<String> jsonObjectMutableLiveData = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the same instance on each call, so every observer and writer shares one value.
     */
    public MutableLiveData<String> getJsonObjectMutableLiveData(){
        return jsonObjectMutableLiveData;
    }
}
