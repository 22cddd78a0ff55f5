/*
 * Stores boolean flags for one conference and module in a private SharedPreferences file chosen by
 * that pair.
 */
package com.lanvovia.anyevent.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.util.StringsUtil;

public class ModulePreferences {

	private final SharedPreferences mPreferences;

	/**
	 * Each conference and module pair gets its own preferences file, named
	 * "conferenceId-moduleId". For example, 12 and 3 give "12-3".
	 */
	public ModulePreferences(Context context, long conferenceId, long moduleId) {
		String tag = StringsUtil.join("-", String.valueOf(conferenceId),
				String.valueOf(moduleId));
		mPreferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
	}

	public void set(@NonNull String key, boolean value) {
		// apply() updates the in-memory values at once and writes to disk in the background, so a
		// read right after sees the new value, but a crash before the write can lose it.
		mPreferences.edit().putBoolean(key, value).apply();
	}

	public boolean getBooleanOrDefault(@NonNull String key, boolean defaultValue) {
		return mPreferences.getBoolean(key, defaultValue);
	}
}
