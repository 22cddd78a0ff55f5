/*
 * A settings row that shows a title, a tinted color swatch and the color's hex text, lets the user
 * pick a new color, and keeps that color across view state saving. The constructor reads the title
 * and starting color from the DiscussionColorPreference styleable, inflates the row, and routes
 * clicks to a ColorPicker whose selection comes back through setValue. setValue is the only place
 * mColor changes, and it updates the swatch tint, the hex label and the optional listener, so
 * restored and picked colors look the same to callers. SavedState carries only the color through
 * the parcel.
 */
package com.lanvovia.anyevent.ui.discussions.thread.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.anyevent.R;
import com.lanvovia.anyevent.ui.views.ColorPicker;
import com.lanvovia.anyevent.util.ColorUtil;
import com.lanvovia.anyevent.util.ThemeManager;

public class DiscussionColorPreference extends RelativeLayout {
    private TextView mTvTitle;
    private ImageView mIvColorIcon;
    private TextView mTvColorValue;

    private int mColor;
    /**
     * Built with the view's context as soon as the instance exists. setColorPicker replaces it,
     * and the click handler reads this field at click time, so a replacement set after
     * construction still takes effect.
     */
    private ColorPicker mColorPicker = new ColorPicker(getContext());

    @Nullable
    private OnValueChangedListener mListener;

    public DiscussionColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        DiscussionColorPreference preference = this;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscussionColorPreference, 0, 0);
        // index 0: title, index 1: color
        String title = a.getString(0);
        // Falls back to black when the layout sets no color attribute.
        int color = a.getColor(1, Color.BLACK);
        // Recycled right away because both values have already been copied out.
        a.recycle();

        View view = inflate(getContext(), com.tipmedcom.cony.mobile.R.layout.item_color_preference, this);
        // Each click seeds the picker with the current color and registers setValue again as its
        // callback, so whichever picker is installed at click time reports back into this row.
        view.setOnClickListener(v -> {
            if (preference.mColorPicker != null) {
                preference.mColorPicker.setColor(preference.mColor);
                preference.mColorPicker.setOnColorSelectListener(preference::setValue);
                preference.mColorPicker.show();
            }
        });
        // Looked up only after inflation attaches the layout to this row, because setTitle and
        // setValue below dereference these views.
        mTvTitle = findViewById(com.tipmedcom.cony.mobile.R.id.tvTitle);
        mIvColorIcon = findViewById(com.tipmedcom.cony.mobile.R.id.ivColorIcon);
        mTvColorValue = findViewById(com.tipmedcom.cony.mobile.R.id.tvColorValue);
        setTitle(title);
        setValue(color);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent state is wrapped so the color travels with it, and onRestoreInstanceState
        // unwraps the same shape.
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState state = new SavedState(parcelable);
        state.mColor = mColor;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state of any other type was not written by onSaveInstanceState here, so it goes
        // straight to the parent.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Restoring through setValue also notifies a listener that is already attached, but only
        // if the color differs.
        setValue(ss.mColor);
    }

    public String getTitle() {
        return mTvTitle.getText().toString();
    }

    public void setTitle(String text) {
        mTvTitle.setText(text);
    }

    @Nullable
    public Integer getValue() {
        return mColor;
    }

    public void setValue(int color) {
        // An equal color is ignored, so there is no redraw and no notification; calling
        // setValue(0xFF0000FF) twice in a row fires the listener once.
        if (mColor != color) {
            mColor = color;
            ThemeManager.tintDrawable(mIvColorIcon.getBackground(), mColor);
            mTvColorValue.setText(ColorUtil.convertToHex(mColor));
            if (mListener != null) {
                mListener.onValueChanged(mColor);
            }
        }
    }

    /**
     * Returns this so calls can be chained; passing null stops notifications.
     */
    public DiscussionColorPreference setOnValueChangedListener(@Nullable OnValueChangedListener listener) {
        this.mListener = listener;
        return this;
    }

    public void setColorPicker(@NonNull ColorPicker colorPicker) {
        this.mColorPicker = colorPicker;
    }

    public interface OnValueChangedListener {
        void onValueChanged(int color);
    }

    private static class SavedState extends BaseSavedState {

        /**
         * Written after the parent's data as a single int, so writeToParcel and the Parcel
         * constructor must keep this same order.
         */
        int mColor;

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };

        SavedState(@NonNull Parcelable superState) {
            super(superState);
        }

        private SavedState(@NonNull Parcel in) {
            super(in);
            mColor = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mColor);
        }
    }
}
