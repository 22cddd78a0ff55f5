/*
 * Modal dialog for choosing an opaque RGB color with three sliders or by tapping a swatch from a
 * resource palette. The three channel fields are the single source of truth. Slider moves, swatch
 * taps, setColor and state restore all write them and then call displayColor, which pushes them
 * back into the sliders, labels and preview. Only the OK button reports a color outside the
 * dialog, by passing getColor to the registered listener.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.util.ColorUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

import java.util.Locale;

public class ColorPicker extends AlertDialog implements
        DialogInterface.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.viewColor)
    View mColorView;
    @BindView(R.id.sbRedValue)
    SeekBar mSbRedValue;
    @BindView(R.id.sbGreenValue)
    SeekBar mSbGreenValue;
    @BindView(R.id.sbBlueValue)
    SeekBar mSbBlueValue;
    @BindView(R.id.tvRedValue)
    TextView mTvRedValue;
    @BindView(R.id.tvGreenValue)
    TextView mTvGreenValue;
    @BindView(R.id.tvBlueValue)
    TextView mTvBlueValue;
    @BindView(R.id.tvHexCode)
    TextView mTvHexCode;
    @BindView(R.id.gvPalette)
    GridView mGvPalette;

    /**
     * Current channel values. They start at 0, so a fresh dialog shows black until something sets
     * them.
     */
    private int mRed;
    private int mGreen;
    private int mBlue;
    /**
     * Receives the color on OK. It may stay null, in which case OK only closes the dialog.
     */
    private OnColorSelectListener mOnColorSelectListener;

    public ColorPicker(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Binding must come before the slider listeners and displayColor, since both use the bound
     * views. Both buttons route to onClick below.
     */
    public ColorPicker(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        final Context dialogContext = getContext();
        View dialogContent = View.inflate(getContext(), R.layout.color_picker, null);

        setView(dialogContent);
        setButton(DialogInterface.BUTTON_POSITIVE, dialogContext.getString(android.R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, dialogContext.getString(R.string.dialog_action_cancel), this);

        ButterKnife.bind(this, dialogContent);
        mSbRedValue.setOnSeekBarChangeListener(this);
        mSbGreenValue.setOnSeekBarChangeListener(this);
        mSbBlueValue.setOnSeekBarChangeListener(this);
        displayColor();

        ColorAdapter colorAdapter = new ColorAdapter(dialogContext);
        mGvPalette.setAdapter(colorAdapter);
    }

    /**
     * Stores the moved slider's value and redraws. displayColor calls setProgress, which re-enters
     * here only when a value actually changes; the nested call finds the same values, so the
     * recursion stops.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == mSbRedValue) {
            mRed = progress;
        } else if (seekBar == mSbGreenValue) {
            mGreen = progress;
        } else if (seekBar == mSbBlueValue) {
            mBlue = progress;
        }
        displayColor();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // empty method

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // empty method
    }

    /**
     * Positive reports the current color; negative calls cancel, so any cancel listener on the
     * dialog runs too.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (mOnColorSelectListener != null) {
                    mOnColorSelectListener.onColorSelect(getColor());
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                cancel();
                break;
        }
    }

    /**
     * Stores the color as one int under "COLOR"; getColor is fully opaque, so no alpha needs
     * saving.
     */
    @NonNull
    @Override
    public Bundle onSaveInstanceState() {
        Bundle outState = super.onSaveInstanceState();
        outState.putInt("COLOR", getColor());
        return outState;
    }

    /**
     * A bundle without "COLOR" yields 0, which restores black.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        convertColorToRgb(savedInstanceState.getInt("COLOR"));
        displayColor();
    }

    /**
     * Packs the channels with full alpha, e.g. 255, 128, 0 gives 0xFFFF8000.
     */
    public int getColor() {
        return Color.rgb(mRed, mGreen, mBlue);
    }

    /**
     * Alpha is dropped: 0x80FF0000 loads as 255, 0, 0, and getColor then returns 0xFFFF0000. The
     * listener is not notified.
     */
    public void setColor(int color) {
        convertColorToRgb(color);
        displayColor();
    }

    public void setOnColorSelectListener(OnColorSelectListener onColorSelectListener) {
        this.mOnColorSelectListener = onColorSelectListener;
    }

    /**
     * From API 24 the sliders animate to the new values; older versions jump. Uppercasing with
     * Locale.US keeps the hex letters the same whatever the device language.
     */
    private void displayColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSbRedValue.setProgress(mRed, true);
            mSbGreenValue.setProgress(mGreen, true);
            mSbBlueValue.setProgress(mBlue, true);
        } else {
            mSbRedValue.setProgress(mRed);
            mSbGreenValue.setProgress(mGreen);
            mSbBlueValue.setProgress(mBlue);
        }

        mTvRedValue.setText(String.valueOf(mRed));
        mTvGreenValue.setText(String.valueOf(mGreen));
        mTvBlueValue.setText(String.valueOf(mBlue));

        mTvHexCode.setText(String.format(
                getContext().getString(R.string.color_picker_hex_code_format),
                ColorUtil.convertToHex(mRed, mGreen, mBlue).toUpperCase(Locale.US)));

        mColorView.setBackgroundColor(Color.rgb(mRed, mGreen, mBlue));
    }

    /**
     * Ignores alpha and does not redraw, so callers follow it with displayColor.
     */
    private void convertColorToRgb(int color) {
        mRed = Color.red(color);
        mGreen = Color.green(color);
        mBlue = Color.blue(color);
    }

    /**
     * Grid adapter over the color_picker_palette integer array, read once at construction; each
     * cell is a square swatch.
     */
    private class ColorAdapter extends BaseAdapter {

        private int[] mColors;
        private final Context mContext;

        ColorAdapter(Context context) {
            mContext = context;
            mColors = mContext.getResources().getIntArray(R.array.color_picker_palette);
        }

        @Override
        public int getCount() {
            return mColors.length;
        }

        @Override
        public Object getItem(int position) {
            return mColors[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds a new swatch only when there is no convertView. Tint and click listener are
         * reapplied on every call, because a recycled view still carries the previous cell's color
         * and position. A tap loads the swatch into the sliders without notifying the listener.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = new View(mContext);
                int paletteItemSize = getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.color_picker_palette_item_size);
                view.setLayoutParams(new AbsListView.LayoutParams(paletteItemSize, paletteItemSize));
                view.setClickable(true);
                view.setBackgroundResource(R.drawable.item_color_round_corners);
            }
            ThemeManager.tintDrawable(view.getBackground(), mColors[position]);
            view.setOnClickListener(v -> {
                convertColorToRgb(mColors[position]);
                displayColor();
            });
            return view;
        }
    }

    public interface OnColorSelectListener {

        void onColorSelect(int color);
    }
}
