/*
 * Item animator without removal animations: a removed row is reported finished at once, and
 * returning false asks for no pending animation run.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

public class ItemAnimator extends DefaultItemAnimator{
    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        dispatchRemoveFinished(holder);
        return false;
    }
}
