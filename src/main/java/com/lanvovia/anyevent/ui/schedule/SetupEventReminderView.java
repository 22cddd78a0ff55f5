/*
 * Calls the reminder presenter makes on its dialog: show the reminder options and the add-event
 * flag after loadData, and close after saveData.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;
import com.lanvovia.anyevent.ui.schedule.edit.EventReminderViewModel;

import java.util.List;

interface SetupEventReminderView extends MvpView {
    void showReminders(@NonNull List<EventReminderViewModel> viewModels);
    void showAddEventSettingValue(boolean isShowAddEventScreen);
    void close();
}
