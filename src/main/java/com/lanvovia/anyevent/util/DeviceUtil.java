package com.lanvovia.anyevent.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tipmedcom.cony.mobile.R;

/**
 * Soft keyboard and device class helpers.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * Hides the soft keyboard shown for the window that holds the given view.
     */
    public static void hideKeyboard(@NonNull Context context, @NonNull View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and shows the soft keyboard for it.
     */
    public static void showKeyboard(@NonNull Context context, @NonNull View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * True on tablet layouts (the is_tablet resource).
     */
    public static boolean isTablet(@NonNull Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }
}
