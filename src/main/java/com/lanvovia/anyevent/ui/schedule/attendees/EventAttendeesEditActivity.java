/*
 * Tabbed screen for editing an event's attendees. The start intent carries the event, its attendee
 * list, a title and a starting tab. setupAdapter builds a remove tab, a requests tab only when
 * some attendee has REQUESTED status, and an add tab. onCreate clamps the requested tab to the
 * tabs that exist, and onPageSelected pauses the fragment being left and resumes the one being
 * shown, so the departing tab detaches from its presenter and the new one reloads its data.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.ui.adapters.TitledFragmentAdapter;
import com.lanvovia.anyevent.ui.base.TabsViewPagerActivity;
import com.lanvovia.anyevent.util.DeviceUtil;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

public class EventAttendeesEditActivity extends TabsViewPagerActivity {

	private final static String EXTRA_EVENT = "com.lanvovia.anyevent.ui.schedule.attendees.EXTRA_EVENT";
	private final static String EXTRA_EVENT_ATTENDEES = "com.lanvovia.anyevent.ui.schedule.attendees.EXTRA_EVENT_ATTENDEES";
	private final static String EXTRA_TITLE = "com.lanvovia.anyevent.ui.schedule.attendees.EXTRA_TITLE";
	private final static String EXTRA_TAB_POSITION = "com.lanvovia.anyevent.ui.schedule.attendees.EXTRA_TAB_POSITION";
	private final static String EXTRA_MODULE_ID = "com.tipmedcom.cony.mobile.EXTRA_MODULE_ID";

	/**
	 * It allows us to see what fragments we have to call onPause or onResume
	 */
	private int mPreviousSelection = -1;

	/**
	 * The module id goes into its own long extra, which onStart reads for the screen-view log with
	 * 0 as the default.
	 */
	public static Intent getStartIntent(
			@NonNull Context context,
			@NonNull Event event,
			@NonNull ArrayList<EventAttendee> attendees,
			@NonNull String moduleName,
			int tabIndex) {

		Intent intent = new Intent(context, EventAttendeesEditActivity.class);
		intent.putExtra(EXTRA_EVENT, event);
		intent.putExtra(EXTRA_EVENT_ATTENDEES, attendees);
		intent.putExtra(EXTRA_TITLE, moduleName);
		intent.putExtra(EXTRA_TAB_POSITION, tabIndex);
		intent.putExtra(EXTRA_MODULE_ID, event.getModule().getId());

		return intent;
	}

	private TitledFragmentAdapter mAdapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Defaults to the first tab when no position was passed.
		int tabIndex = getIntent().getIntExtra(EXTRA_TAB_POSITION, 0);
		int size = mViewPager.getAdapter().getCount();
		// There are 2 or 3 tabs, depending on whether requests exist, so a saved index may exceed
		// the count. For example, 4 with 3 tabs becomes 2.
		while (tabIndex >= size) {
			tabIndex--;
		}
		// Passing false jumps straight to the tab without the smooth-scroll animation.
		mViewPager.setCurrentItem(tabIndex, false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Logs a screen view each time the activity becomes visible, tagged with the module id.
		mAnalyticsLogger.logViewScreen(
				getTitle().toString(),
				getIntent().getLongExtra(EXTRA_MODULE_ID, 0));
	}

	@NonNull
	@Override
	protected TitledFragmentAdapter setupAdapter() {
		// Tab order is remove, optional requests, add, and the index given to getStartIntent
		// counts against this order, so the add tab sits at 1 or 2.
		mAdapter = new TitledFragmentAdapter(getSupportFragmentManager());

		String title = getIntent().getStringExtra(EXTRA_TITLE);
		Event event = getIntent().getParcelableExtra(EXTRA_EVENT);
		UUID eventId = event.getId();

		mAdapter.addFragment(RemoveEventAttendeesFragment.newInstance(eventId, title), getString(R.string.event_attendees_tab_remove_attendees));

		Predicate<EventAttendee> attendeePredicate =
				attendee -> EventAttendeeStatus.REQUESTED.equals(attendee.getStatus());

		ArrayList<EventAttendee> attendees = getIntent().getParcelableArrayListExtra(EXTRA_EVENT_ATTENDEES);
		// Filters the unparcelled list in place, keeping only REQUESTED attendees; an empty result
		// means no requests tab.
		CollectionUtils.filter(attendees, attendeePredicate);
		if (!attendees.isEmpty()) {
			mAdapter.addFragment(EventAttendeesRequestsFragment.newInstance(eventId, title), getString(R.string.event_attendees_tab_requests));
		}

		mAdapter.addFragment(AddEventAttendeesFragment.newInstance(eventId, title), getString(R.string.event_attendees_tab_add_attendees));

		return mAdapter;
	}

	@Override
	public void onPageSelected(int newPosition) {
		// Hides the keyboard so a search box on the previous tab does not leave it open.
		DeviceUtil.hideKeyboard(this, getToolbar());

		// Skipped on the first call (-1) and when the same page is reselected; otherwise the old
		// tab is paused and the new one resumed by hand. Only fragments derived from
		// EventAttendeesFragment get these calls.
		if (mPreviousSelection != -1 && mPreviousSelection != newPosition) {
			Fragment view = mAdapter.getItem(mPreviousSelection);
			if (view instanceof EventAttendeesFragment) {
				((EventAttendeesFragment) view).onPause();
			}
			view = mAdapter.getItem(newPosition);
			if (view instanceof EventAttendeesFragment) {
				((EventAttendeesFragment) view).onResume();
			}
		}
		mPreviousSelection = newPosition;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Do nothing
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Do nothing
	}
}
