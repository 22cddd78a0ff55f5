/*
 * Row layout pairing a title label with a switch, configured from the switcherTitle and
 * switcherValue XML attributes. The constructor reads both attributes, inflates
 * item_switcher_preference into itself and applies them. It then forwards every later checked
 * change to the single registered OnValueChangedListener.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.anyevent.R;

public class CustomSwitcherPreference extends RelativeLayout {

    SwitchCompat mValue;
    TextView mTvTitle;
    private OnValueChangedListener mListener;

    public CustomSwitcherPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read and the TypedArray recycled before inflation; switcherValue
        // defaults to false when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitcherPreference, 0, 0);
        String title = a.getString(R.styleable.CustomSwitcherPreference_switcherTitle);
        boolean value = a.getBoolean(R.styleable.CustomSwitcherPreference_switcherValue, false);
        a.recycle();
        inflate(getContext(), com.tipmedcom.cony.mobile.R.layout.item_switcher_preference, this);
        mTvTitle = findViewById(com.tipmedcom.cony.mobile.R.id.tvTitle);
        mValue = findViewById(com.tipmedcom.cony.mobile.R.id.swValue);
        setTitle(title);
        setValue(value);
        // mListener is still null here, so the value applied from XML is never reported.
        mValue.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onValueChanged(isChecked);
            }
        });
    }

    /**
     * Returns this for chaining; passing null stops notifications.
     */
    public CustomSwitcherPreference setOnValueChangedListener(OnValueChangedListener listener) {
        mListener = listener;
        return this;
    }

    public String getTitle() {
        return mTvTitle.getText().toString();
    }

    public void setTitle(String title) {
        this.mTvTitle.setText(title);
    }

    public boolean getValue() {
        return mValue.isChecked();
    }

    /**
     * A change made here also fires the checked listener, so a registered listener hears
     * programmatic changes as well as taps.
     */
    public void setValue(boolean value) {
        if (value != this.mValue.isChecked()) {
            this.mValue.setChecked(value);
        }
    }

    public interface OnValueChangedListener {

        void onValueChanged(boolean value);
    }
}
