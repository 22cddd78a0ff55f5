/*
 * Loads and saves the resource-list filter flags for one module of the current conference.
 * initializeViewWithModuleData fetches the module's ModulePreferences and pushes each stored flag
 * to the attached view. Each on...FilterChanged call writes one flag back under its own key. The
 * handlers depend on that initialization having run with a view attached; until then they return
 * without saving.
 */
package com.lanvovia.anyevent.ui.resources;

import android.content.Context;

import javax.inject.Inject;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.local.ModulePreferences;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

class ResourcesFilterPresenter extends BaseRxPresenter<ResourcesFilterView> {
    private final DataManager mDataManager;
    /**
     * Null until initializeViewWithModuleData runs with a view attached, which is why every change
     * handler checks it first.
     */
    private ModulePreferences mModulePreferences;

    @Inject
    ResourcesFilterPresenter(Context context, DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void initializeViewWithModuleData(Module module) {
        if (!isViewAttached())
            return;
        // Assigned before the view setters run, so any change callback that setChecked triggers
        // below already finds preferences and writes back the same value.
        mModulePreferences = mDataManager.getModulePreferences(mDataManager.getCurrentConferenceId(), module.getId());
        final ResourcesFilterView view = getMvpView();
        // Unset keys fall back to the defaults given here: a module with nothing stored shows
        // offline off and the other five switches on.
        view.setOfflineFilterEnabled(mModulePreferences.getBooleanOrDefault("resources.show.offline", false));
        view.setAudioFilterEnabled(mModulePreferences.getBooleanOrDefault("resources.show.audio", true));
        view.setVideoFilterEnabled(mModulePreferences.getBooleanOrDefault("resources.show.video", true));
        view.setPdfFilterEnabled(mModulePreferences.getBooleanOrDefault("resources.show.pdf", true));
        view.setImageFilterEnabled(mModulePreferences.getBooleanOrDefault("resources.show.image", true));
        view.setWeblinkFilterEnabled(mModulePreferences.getBooleanOrDefault("resources.show.weblink", true));
    }

    /**
     * Each handler writes only its own key, and the keys match those read in
     * initializeViewWithModuleData, so a saved value is shown the next time the screen opens.
     */
    void onOfflineFilterChanged(boolean isChecked) {
        if (mModulePreferences == null)
            return;
        mModulePreferences.set("resources.show.offline", isChecked);
    }

    void onAudioFilterChanged(boolean isChecked) {
        if (mModulePreferences == null)
            return;
        mModulePreferences.set("resources.show.audio", isChecked);
    }

    void onVideoFilterChanged(boolean isChecked) {
        if (mModulePreferences == null)
            return;
        mModulePreferences.set("resources.show.video", isChecked);
    }

    void onImageFilterChanged(boolean isChecked) {
        if (mModulePreferences == null)
            return;
        mModulePreferences.set("resources.show.image", isChecked);
    }

    void onPdfFilterChanged(boolean isChecked) {
        if (mModulePreferences == null)
            return;
        mModulePreferences.set("resources.show.pdf", isChecked);
    }

    void onWeblinkFilterChanged(boolean isChecked) {
        if (mModulePreferences == null)
            return;
        mModulePreferences.set("resources.show.weblink", isChecked);
    }
}
