/*
 * Font-scale picker for the Icarus rich-text editor: a single-choice dialog built once in the
 * constructor and reopened by show, which ignores both arguments. The chosen index lives in
 * mCheckedItem, and OK sends it to the editor's JavaScript toolbar as a one-based scale.
 */
package com.lanvovia.anyevent.ui.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.github.mr5.icarus.Icarus;
import com.github.mr5.icarus.popover.Popover;
import com.tipmedcom.cony.mobile.R;

public class FontScalePopover implements Popover {

    private TextView mTextView;
    private Icarus mIcarus;
    private Handler mMainLopperHandler;
    private AlertDialog mAlertDialog;
    /**
     * -1 means no item is checked when the dialog is built.
     */
    private int mCheckedItem = -1;

    public FontScalePopover(@NonNull TextView textView, @NonNull Icarus icarus) {
        mTextView = textView;
        mIcarus = icarus;
        mMainLopperHandler = new Handler(Looper.getMainLooper());
        initDialog();
    }

    @Override
    public void show(String currentLineContent, String selectedString) {
        mAlertDialog.show();
    }

    private void initDialog() {
        Context context = mTextView.getContext();
        mAlertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.editor_font_scale_dialog_title)
                .setSingleChoiceItems(R.array.font_scale, mCheckedItem, (dialog,
                        which) -> mCheckedItem = which)
                .setNegativeButton(R.string.editor_font_scale_dialog_negative_btn,
                        (dialog, which) -> mMainLopperHandler.post(dialog::dismiss))
                .setPositiveButton(R.string.editor_font_scale_dialog_positive_btn,
                        (dialog, which) -> {
                            // Dismissal and the script call are posted to the main looper. The
                            // index is sent plus one: the third item, index 2, yields
                            // execCommand('fontScale', 3). If no choice has been made, 0 is sent.
                            mMainLopperHandler.post(() -> {
                                dialog.dismiss();
                                mIcarus.jsExec(String.format("javascript: editor.toolbar.execCommand('%s', %s)",
                                        "fontScale", mCheckedItem + 1));
                            });
                        })
                .create();
    }
}
