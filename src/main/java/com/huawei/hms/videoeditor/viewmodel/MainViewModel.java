package com.huawei.hms.videoeditor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.hms.videoeditor.sdk.HVEProject;
import com.huawei.hms.videoeditor.sdk.HVEProjectManager;

import java.util.List;

/**
 * Holds the saved drafts for the drafts screen.
 */
public class MainViewModel extends ViewModel {

    public MutableLiveData<List<HVEProject>> draftProjects = new MutableLiveData<>();

    public LiveData<List<HVEProject>> getDraftProjects() {
        return draftProjects;
    }

    /**
     * Reloads the drafts from disk, newest first. Call it on the main thread.
     */
    public void initDraftProjects() {
        draftProjects.setValue(HVEProjectManager.getDraftProjects());
    }
}
