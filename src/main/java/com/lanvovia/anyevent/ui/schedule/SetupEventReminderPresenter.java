/*
 * Backs the reminder setup dialog. loadData reads a module's stored default reminder and
 * show-add-event flag from DataManager and pushes them to the view. saveData writes the user's
 * choices back and closes the dialog. saveData writes to the module id that loadData remembered,
 * so loadData has to run first.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BasePresenter;
import com.lanvovia.anyevent.ui.schedule.edit.EventReminderViewModel;
import com.lanvovia.anyevent.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class SetupEventReminderPresenter extends BasePresenter<SetupEventReminderView> {

    private DataManager mDataManager;
    /**
     * Module id from the latest loadData call; it stays 0 until then.
     */
    private long mModuleId;

    SetupEventReminderPresenter(Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void loadData(long moduleId) {
        mModuleId = moduleId;

        Long reminderSeconds = mDataManager.getDefaultEventReminder(mModuleId);
        List<EventReminderViewModel> viewModels = new ArrayList<>(Constants.EVENT_REMINDERS.length);
        for (Long seconds : Constants.EVENT_REMINDERS) {
            EventReminderViewModel viewModel = new EventReminderViewModel(seconds);
            // Objects.equals selects only the option equal to the stored value. A null stored
            // value matches no entry, so nothing is selected; if the stored value equals the
            // second constant, only the second entry is selected.
            viewModel.withSetSelected(Objects.equals(reminderSeconds, seconds));
            viewModels.add(viewModel);
        }
        // With the view detached, the data is still read but nothing is shown.
        if (isViewAttached()) {
            SetupEventReminderView view = getMvpView();
            view.showReminders(viewModels);
            view.showAddEventSettingValue(mDataManager.isShowAddEventScreen(mModuleId));
        }
    }

    void saveData(@Nullable Long reminderSeconds, boolean isShowAddEventScreen) {
        mDataManager.setDefaultEventReminder(mModuleId, reminderSeconds);
        mDataManager.setShowAddEventScreen(mModuleId, isShowAddEventScreen);
        if (isViewAttached()) {
            getMvpView().close();
        }
    }
}
