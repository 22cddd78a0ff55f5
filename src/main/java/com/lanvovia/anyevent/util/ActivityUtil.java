/*
 * Helpers for swapping fragments and showing Snackbars. Every addFragment overload ends in the
 * five-argument one, which uses R.id.fragmentContainer, no back stack and no tag unless the caller
 * passes them. Both Snackbar helpers pass the message text, and the action text for the retry bar,
 * through ViewUtil.customizeTextViews. A last helper removes saved fragment state from a bundle.
 */
package com.lanvovia.anyevent.util;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.tipmedcom.cony.mobile.R;

public final class ActivityUtil {
    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        addFragment(fragmentManager, fragment, R.id.fragmentContainer, false, null);
    }

    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, boolean addToBackStack) {
        addFragment(fragmentManager, fragment, R.id.fragmentContainer, addToBackStack, null);
    }

    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @Nullable String tag) {
        addFragment(fragmentManager, fragment, R.id.fragmentContainer, false, tag);
    }

    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int container, boolean addToBackStack) {
        addFragment(fragmentManager, fragment, container, addToBackStack, null);
    }

    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int container, boolean addToBackStack, @Nullable String tag) {
        // Uses replace, so whatever fragment sits in the container is removed, despite the method
        // name; a null tag leaves the fragment untagged.
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(container, fragment, tag);

        if (addToBackStack) {
            // Back stack entry has no name; pressing back undoes this replacement.
            transaction.addToBackStack(null);
        }

        // commit schedules the transaction and throws if the activity has already saved its state.
        transaction.commit();
    }

    public static Snackbar createRetrySupportSnackbar(View view, String message, View.OnClickListener retry) {
        // The bar stays up until it is dismissed or its action is tapped; it is not shown here, so
        // the caller must call show().
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        String actionText = snackbar.getContext().getString(R.string.action_retry);

        snackbar.setAction(actionText, retry);

        View snackbarView = snackbar.getView();
        ViewUtil.customizeTextViews(snackbarView, message);
        ViewUtil.customizeTextViews(snackbarView, actionText);

        return snackbar;
    }

    public static void showSnackbar(@Nullable View view, @NonNull String message) {
        // The 10000 value is passed to Snackbar as a duration in milliseconds, that is, ten
        // seconds.
        showSnackbar(view, message, 10000);
    }

    public static void showSnackbar(@Nullable View view, @NonNull String message, int duration) {
        // A null view means nothing is shown and no error is raised.
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, message, duration);
            ViewUtil.customizeTextViews(snackbar.getView(), message);
            snackbar.show();
        }
    }

    public static Bundle createBundleNoFragmentRestore(@Nullable Bundle bundle) {
        if (bundle != null) {
            // Removes the key under which the support FragmentActivity stores fragment state, so
            // fragments are not recreated from this bundle; the same bundle is changed and
            // returned, and null passes through.
            bundle.remove("android:support:fragments");
        }

        return bundle;
    }
}
