/*
 * Dialog that asks the user to rate a resource, requires written feedback for ratings below five,
 * then saves the result through ResourceFeedbackPresenter. The presenter is injected and attached
 * in onActivityCreated. It loads the file by the id stored in the arguments and puts the file's
 * question into the hint. The positive button passes the rating and text to the presenter, whose
 * success call reports the updated file to the host callback and dismisses the dialog. Listeners
 * are added in onStart and removed in onStop.
 */
package com.lanvovia.anyevent.ui.resources;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.ui.base.BaseDialogFragment;
import com.tipmedcom.cony.mobile.R;

public class ResourceFeedbackDialogFragment extends BaseDialogFragment
        implements ResourceFeedbackView {

    /**
     * Implemented by the target fragment, or by the activity when no target fragment is set, to
     * learn about a saved rating.
     */
    public interface ResourceFeedbackCallback {
        void onSuccessRate(@NonNull ResourceFile resourceFile);
    }

    @Inject
    ResourceFeedbackPresenter mPresenter;

    @BindView(R.id.rbFeedbackRating)
    RatingBar mRbFeedbackRating;
    @BindView(R.id.etFeedback)
    EditText mEtFeedback;
    @BindView(R.id.tvFeedbackHint)
    TextView mTvFeedbackHint;

    /**
     * Taken from the dialog in onStart, so it is null before then; both the text watcher and the
     * rating listener need onStart to have run first.
     */
    private Button mBtnPositive;
    private TextWatcher mFeedbackTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text, even a single space, enables the positive button.
            boolean validFeedback = !TextUtils.isEmpty(s);
            mBtnPositive.setEnabled(validFeedback);
        }
    };

    private static final String ARG_RESOURCE_ID = "ARG_RESOURCE_ID";

    private ResourceFeedbackCallback mCallback;

    @NonNull
    public static ResourceFeedbackDialogFragment newInstance(long resourceFileId) {
        Bundle args = new Bundle();
        args.putLong(ARG_RESOURCE_ID, resourceFileId);
        ResourceFeedbackDialogFragment fragment = new ResourceFeedbackDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The target fragment takes priority over the activity. A host that does not implement
            // the callback ends creation with a ClassCastException.
            Fragment targetFragment = getTargetFragment();
            if (targetFragment == null) {
                mCallback = (ResourceFeedbackCallback) getActivity();
            } else {
                mCallback = (ResourceFeedbackCallback) targetFragment;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Activity or Fragment must implement EventAttendingCallback");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getFragmentComponent().inject(this);
        mPresenter.attachView(this);
        // Reads the id that newInstance stored in the arguments.
        long resourceFileId = getArguments().getLong(ARG_RESOURCE_ID);
        mPresenter.loadData(resourceFileId);
    }

    @Override
    public void onStop() {
        mRbFeedbackRating.setOnRatingBarChangeListener(null);
        mEtFeedback.removeTextChangedListener(mFeedbackTextWatcher);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBtnPositive = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        // The button starts disabled until the rating or the text makes the form valid. For
        // example, a fresh dialog with rating 0 and empty text cannot be submitted.
        mBtnPositive.setEnabled(false);
        mRbFeedbackRating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Below five stars the text field is shown and required: rating 3 with empty text
            // keeps the button disabled. Rating 5 hides the field and enables the button whatever
            // text it holds.
            if (rating < 5) {
                mEtFeedback.setVisibility(View.VISIBLE);
                boolean validFeedback = !TextUtils.isEmpty(mEtFeedback.getText().toString());
                mBtnPositive.setEnabled(validFeedback);
            } else {
                mEtFeedback.setVisibility(View.GONE);
                mBtnPositive.setEnabled(true);
            }
        });
        mEtFeedback.addTextChangedListener(mFeedbackTextWatcher);
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_resource_feedback;
    }

    @Override
    protected Integer getTitle() {
        return null;
    }

    @Override
    protected int getPositiveButtonName() {
        return R.string.resource_feedback_dialog_positive_btn;
    }

    @Override
    protected int getNegativeButtonName() {
        return R.string.resource_feedback_dialog_negative_btn;
    }

    @Override
    protected void onPositiveSelected() {
        // The float rating is truncated, so 4.5 is sent as 4.
        int ratingValue = (int) mRbFeedbackRating.getRating();
        String feedback = mEtFeedback.getText().toString();
        mPresenter.rateResource(ratingValue, feedback);
    }

    @Override
    public void setFeedbackHint(@NonNull String questionHint) {
        mTvFeedbackHint.setText(questionHint);
    }

    @Override
    public void closeWithSuccess(@NonNull ResourceFile resourceFile) {
        // The callback runs before dismissal, so the host receives the updated file first.
        mCallback.onSuccessRate(resourceFile);
        dismiss();
    }
}
