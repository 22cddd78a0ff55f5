/*
 * Starts the agenda sync job when the calendar provider reports a change; broadcasts with any
 * other action are ignored.
 */
package com.lanvovia.anyevent.sync.agenda;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CalendarChangedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Ignore intents other than provider changes
		if (Intent.ACTION_PROVIDER_CHANGED.equals(intent.getAction())) {
			SyncAgendaJob.start();
		}
	}
}
