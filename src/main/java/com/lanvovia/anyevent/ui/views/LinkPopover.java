/*
 * Shows a dialog for editing a link that the Icarus editor passes in as JSON, then returns the
 * edited link through the named JavaScript callback, or removes that callback on cancel. The
 * constructor builds the dialog once from the TextView's context. Each show call parses the JSON
 * into mLink, fills both inputs and picks the scheme from the URL. mCurrentScheme is shared by
 * show, the spinner listener, getUrl and setUrlInputMethod: it sets the keyboard type and the
 * prefix added on confirm. show must run before either button is pressed, since both handlers read
 * mCallbackName and the positive one also edits mLink.
 */
package com.lanvovia.anyevent.ui.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mr5.icarus.Icarus;
import com.github.mr5.icarus.entity.Link;
import com.github.mr5.icarus.popover.Popover;
import com.google.gson.Gson;
import com.tipmedcom.cony.mobile.R;

public class LinkPopover implements Popover {

    @NonNull
    private TextView mTextView;

    @NonNull
    private Handler mMainLopperHandler;

    private TextInputEditText mEtLinkText;
    private TextInputEditText mEtLinkUrl;
    private ViewGroup mVgTypeLink;
    private Spinner mSprTypeLink;
    private AlertDialog mAlertDialog;

    @NonNull
    private Icarus mIcarus;

    private String mCallbackName;
    private Link mLink;
    private String mCurrentScheme;

    public LinkPopover(@NonNull TextView textView, @NonNull Icarus icarus) {
        this.mTextView = textView;
        this.mIcarus = icarus;
        mMainLopperHandler = new Handler(Looper.getMainLooper());
        initDialog();
    }

    @Override
    public void show(String json, String callbackName) {
        this.mCallbackName = callbackName;
        // A new Link replaces the previous one on every show; the positive button edits this same
        // object and sends it back.
        mLink = new Gson().fromJson(json, Link.class);
        mEtLinkText.setText(mLink.getText());
        String url = mLink.getUrl();
        mEtLinkUrl.setText(url);

        mCurrentScheme = getScheme(url);
        // An empty URL, or one with no recognised prefix, shows the type spinner reset to its
        // first entry and starts at "http:", which matches what the listener sets for position 0.
        if (mCurrentScheme == null) {
            // For custom input schema
            mVgTypeLink.setVisibility(View.VISIBLE);
            mSprTypeLink.setSelection(0, false);
            mCurrentScheme = "http:";
        } else {
            // For pre-defined schema
            mVgTypeLink.setVisibility(View.GONE);
        }
        // Runs after the scheme is settled so the keyboard matches it; for example, a URL
        // "tel:123" gives the phone keyboard with the spinner hidden.
        setUrlInputMethod();
        mAlertDialog.show();
    }

    private void initDialog() {
        Context context = mTextView.getContext();

        // Inflated without a parent because the AlertDialog hosts the view through setView.
        View dialogLinkEditor = LayoutInflater.from(context).inflate(R.layout.dialog_editor_link, null);
        mEtLinkText = dialogLinkEditor.findViewById(R.id.etLinkText);
        mEtLinkUrl = dialogLinkEditor.findViewById(R.id.etLinkUrl);
        mVgTypeLink = dialogLinkEditor.findViewById(R.id.llTypeLink);
        mSprTypeLink = dialogLinkEditor.findViewById(R.id.sprTypeLink);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.types_link,
                R.layout.item_spinner);
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        mSprTypeLink.setAdapter(adapter);
        mSprTypeLink.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of the adapter's entries: 0 gives http, 1 mailto, 2
                // tel, and any other position reaches case 0 through the default placed above it.
                switch (position) {
                    default:
                    case 0:
                        mCurrentScheme = "http:";
                        break;
                    case 1:
                        mCurrentScheme = "mailto:";
                        break;
                    case 2:
                        mCurrentScheme = "tel:";
                        break;
                }

                setUrlInputMethod();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mAlertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.editor_link_dialog_title)
                .setView(dialogLinkEditor)
                .setNegativeButton(R.string.editor_link_dialog_negative_btn, (dialog, which) -> {
                    // Posting to the main-looper handler runs the dismiss and the callback removal
                    // on the main thread after the click handler returns.
                    mMainLopperHandler.post(() -> {
                        dialog.dismiss();
                        mIcarus.jsRemoveCallback(mCallbackName);
                    });
                })
                .setPositiveButton(R.string.editor_link_dialog_positive_btn, (dialog, which) -> {
                    // The inputs are read when the posted task runs, and getUrl adds the scheme
                    // prefix before the link goes back through the callback.
                    mMainLopperHandler.post(() -> {
                        dialog.dismiss();
                        mLink.setText(mEtLinkText.getText().toString());
                        mLink.setUrl(getUrl());
                        mIcarus.jsCallback(mCallbackName, mLink, Link.class);
                    });
                })
                .create();
    }

    @NonNull
    private String getUrl() {
        String url = mEtLinkUrl.getText().toString();
        if ("http:".equals(mCurrentScheme) || "https:".equals(mCurrentScheme)) {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                url = mCurrentScheme + url;
            }
        } else if (!url.startsWith(mCurrentScheme)) {
            url = mCurrentScheme + url;
        }
        return url;
    }

    @Nullable
    private String getScheme(@Nullable String text) {
        String scheme;
        if (TextUtils.isEmpty(text)) {
            scheme = null;
        } else if (text.startsWith("http:")) {
            scheme = "http:";
        } else if (text.startsWith("https:")) {
            scheme = "https:";
        } else if (text.startsWith("mailto:")) {
            scheme = "mailto:";
        } else if (text.startsWith("tel:")) {
            scheme = "tel:";
        } else {
            scheme = null;
        }
        return scheme;
    }

    /**
     * Anything other than mailto and tel, including both web schemes, gets the URI keyboard.
     */
    private void setUrlInputMethod() {
        if ("mailto:".equals(mCurrentScheme)) {
            mEtLinkUrl.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if ("tel:".equals(mCurrentScheme)) {
            mEtLinkUrl.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            mEtLinkUrl.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        }
    }
}
