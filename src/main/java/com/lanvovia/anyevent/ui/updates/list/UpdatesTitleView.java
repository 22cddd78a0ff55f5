/*
 * Receives a title, a count and a module-not-found state.
 */
package com.lanvovia.anyevent.ui.updates.list;

import android.support.annotation.NonNull;

public interface UpdatesTitleView {
    void setUpdateTitle(@NonNull String title);

    void setUpdateCount(int count);

    void showModuleNotFound();
}
