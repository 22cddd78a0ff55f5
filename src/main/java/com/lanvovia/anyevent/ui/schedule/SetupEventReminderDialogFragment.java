/*
 * Dialog that lists the event reminder options from SetupEventReminderPresenter as a single-choice
 * list and saves the chosen one. newInstance stores the module id in the arguments.
 * onActivityCreated injects the presenter, builds the list, attaches itself and asks for that
 * module's data, which comes back through showReminders and showAddEventSettingValue. The positive
 * button passes the selected reminder and the checkbox state to saveData, and the presenter can
 * dismiss the dialog through close.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.base.BaseDialogFragment;
import com.lanvovia.anyevent.ui.schedule.edit.EventReminderViewModel;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class SetupEventReminderDialogFragment extends BaseDialogFragment implements SetupEventReminderView {

    /**
     * Bundle key for the module id. Fragment arguments survive re-creation, unlike constructor
     * parameters.
     */
    private static final String ARG_MODULE_ID = "ARG_MODULE_ID";

    @BindView(R.id.rvEventReminders)
    RecyclerView mRvEventReminders;

    @BindView(R.id.cbAddEventSetting)
    CheckBox mCbAddEventSetting;

    @Inject
    SetupEventReminderPresenter mPresenter;

    private FastItemAdapter<EventReminderViewModel> mFastAdapter;

    @NonNull
    public static SetupEventReminderDialogFragment newInstance(long moduleId) {
        Bundle args = new Bundle();
        args.putLong(ARG_MODULE_ID, moduleId);
        SetupEventReminderDialogFragment fragment = new SetupEventReminderDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before any use of mPresenter. initUi must create the adapter before
        // attachView and loadData, because the presenter may call showReminders once attached.
        getFragmentComponent().inject(this);
        initUi();
        mPresenter.attachView(this);
        mPresenter.loadData(getArguments().getLong(ARG_MODULE_ID));
    }

    @Override
    public void onDestroyView() {
        // Detached before the views are destroyed, so presenter callbacks no longer reach released
        // views.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected Integer getTitle() {
        return R.string.event_reminder_dialog_title;
    }

    @Override
    protected void onPositiveSelected() {
        // Single selection means the first element is the only one. With nothing selected,
        // saveData is not called.
        Set<EventReminderViewModel> selectedItems = mFastAdapter.getExtension(SelectExtension.class).getSelectedItems();
        Iterator<EventReminderViewModel> iterator = selectedItems.iterator();
        if (iterator.hasNext()) {
            mPresenter.saveData(iterator.next().getReminder(), mCbAddEventSetting.isChecked());
        }
    }

    @Override
    public void showReminders(@NonNull List<EventReminderViewModel> items) {
        mFastAdapter.setNewList(items);
    }

    @Override
    public void showAddEventSettingValue(boolean addEventSettingValue) {
        mCbAddEventSetting.setChecked(addEventSettingValue);
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_setup_event_reminder;
    }

    @Override
    protected int getPositiveButtonName() {
        return R.string.event_reminder_dialog_positive_btn;
    }

    private void initUi() {
        mFastAdapter = new FastItemAdapter<>();
        // Allows one selection that a second tap cannot clear and a long press does not make,
        // which keeps onPositiveSelected to a single reminder.
        mFastAdapter
                .withSelectable(true)
                .withAllowDeselection(false)
                .withMultiSelect(false)
                .withSelectOnLongClick(false);
        mRvEventReminders.setAdapter(mFastAdapter);
        mRvEventReminders.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
