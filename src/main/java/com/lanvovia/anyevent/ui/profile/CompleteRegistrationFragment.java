/*
 * Hosts the form a user fills in to complete registration for one conference. The presenter loads
 * the conference's attendee field schema and default values, and this fragment renders them as
 * editor views in a container. Rich-text and choice fields open separate editor activities whose
 * results are written back into those views. Submit reads the values out of the views and hands
 * them to the presenter. A skip menu action appears only when the presenter allows it, and the
 * presenter decides between the dashboard and the conference carousel.
 */
package com.lanvovia.anyevent.ui.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.lanvovia.anyevent.ui.views.BaseFilterEditorView;
import com.lanvovia.anyevent.ui.views.RichTextView;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.IntentUtil;
import com.lanvovia.anyevent.util.StringsUtil;
import com.lanvovia.anyevent.util.ViewUtil;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

import javax.inject.Inject;

public class CompleteRegistrationFragment extends BaseFragment implements CompleteRegistrationView {

    /**
     * Key of the conference id argument. onActivityCreated reads it, so the fragment must be
     * created through newInstance or getArguments() returns null and the read fails.
     */
    private static final String ARG_CONFERENCE_ID = "ARG_CONFERENCE_ID";
    /**
     * Request codes that tell the two editor activities apart in onActivityResult; they must stay
     * distinct from each other.
     */
    private static final int REQUEST_EDIT_PROFILE_RICH_TEXT = 18;
    private static final int REQUEST_EDIT_FILTER_VALUES = 19;

    @BindView(R.id.llFieldsContainer)
    LinearLayout mLlFieldsContainer;
    @BindView(R.id.tvPrivacyPolicy)
    TextView mTvPrivacyPolicy;

    @Inject
    CompleteRegistrationPresenter mPresenter;

    /**
     * Set from showProfile and false until data loads, so the skip action starts hidden.
     */
    private boolean mShowSkip;
    private ProgressDialog mProgressDialog;

    public static CompleteRegistrationFragment newInstance(long conferenceId) {

        CompleteRegistrationFragment fragment = new CompleteRegistrationFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_CONFERENCE_ID, conferenceId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed editor result leaves the field views unchanged.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
        case REQUEST_EDIT_PROFILE_RICH_TEXT: {
            // FieldValueUtil applies the returned intent data to the views inside the fields
            // container.
            FieldValueUtil.handleRichText(data, mLlFieldsContainer);
            break;
        }
        case REQUEST_EDIT_FILTER_VALUES: {
            FieldValueUtil.handleChoices(data, mLlFieldsContainer);
            break;
        }
        default:
            break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come before setupUI and attachView because mPresenter is null until
        // inject runs. Attaching before loadData lets the presenter show loading progress at once.
        setHasOptionsMenu(true);
        getFragmentComponent().inject(this);
        setupUI();
        mPresenter.attachView(this);

        mPresenter.loadData(getArguments().getLong(ARG_CONFERENCE_ID));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_complete_registration;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_complete_registration, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs again after showProfile invalidates the menu, so the skip item follows the latest
        // mShowSkip value.
        menu.findItem(R.id.actionSkip).setVisible(mShowSkip);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.actionSkip:
            mPresenter.onSkipSelected();
            return true;

        case android.R.id.home:
            close();
            return true;

        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches first so later presenter callbacks skip this view, then dismisses any open
        // progress dialog so it does not outlive the view.
        mPresenter.detachView();
        hideLoadingProgress();
        super.onDestroyView();
    }

    @Override
    public void showProfile(@NonNull FieldsSchema schema,
                            @Nullable List<TextFieldValue> textValues,
                            @Nullable List<FilterValue> filterValues, boolean showSkip) {
        mShowSkip = showSkip;
        FragmentActivity activity = getActivity();
        if (activity != null) activity.invalidateOptionsMenu();

        // Clearing first keeps a repeated showProfile call from stacking a second set of editor
        // views.
        mLlFieldsContainer.removeAllViews();
        // The two method references are passed to the created editors as callbacks that launch the
        // editor activities under the two request codes.
        ViewUtil.createEditorViews(mLlFieldsContainer, schema, textValues, filterValues,
                                   this::startRichTextEditorActivity,
                                   this::startFilterEditorActivity);
    }

    @Override
    public void navigateToDashboard() {
        // Finishing the host removes the registration screen, so going back from the destination
        // does not return here. requireActivity throws if the fragment is detached.
        requireActivity().finish();
        startActivity(DashboardActivity.getStartIntent(requireContext(), true));
    }

    @Override
    public void navigateToConferencesCarousel() {
        requireActivity().finish();
        startActivity(ConferenceCardsActivity.getStartIntent(requireContext(), false));
    }

    @Override
    public void showError(@NonNull String message) {
        ActivityUtil.showSnackbar(getView(), message);
    }

    @Override
    public void showLoadingProgress() {
        // Shows an indeterminate dialog with no title; this overload also makes it non-cancelable,
        // so it stays until hideLoadingProgress runs.
        mProgressDialog = ProgressDialog.show(requireContext(), null,
                                              getString(R.string.register_msg_loading), true);
    }

    @Override
    public void hideLoadingProgress() {
        // The null check lets onDestroyView call this when no dialog was shown, and clearing the
        // field makes a second call do nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void showMissingRequiredValuesError(@NonNull List<FieldText> textFields,
                                               @NonNull List<FieldFilter> filterFields) {
        Context context = requireContext();
        // Passes the invalid fields and the editor container to FieldValueUtil, then shows a
        // general alert that has only an OK button.
        FieldValueUtil.showMissingRequiredValuesError(context, mLlFieldsContainer,
                                                      textFields, filterFields);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.error_missing_required_fields));
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    @OnClick(R.id.btnSubmit)
    public void submit() {
        saveProfile();
    }

    public void close() {
        // The presenter clears the current conference and attendee ids and sends the user to the
        // conference carousel.
        mPresenter.close();
    }

    private void setupUI() {
        // The policy URL is formatted into an HTML string resource, converted to a Spanned and
        // then linkified so the link can be tapped.
        String url = "https://app.example/mobile-privacy-policy/";
        Spanned text = StringsUtil.fromHtml(getString(R.string.complete_registration_privacy_policy,
                    url));
        mTvPrivacyPolicy.setText(text);
        StringsUtil.linkify(mTvPrivacyPolicy, true, true);
    }

    private void startRichTextEditorActivity(@NonNull RichTextView view,
                                             @NonNull FieldText text) {
        Context context = requireContext();
        Intent intent = IntentUtil.getRichTextEditorIntent(context, view, text);
        startActivityForResult(intent, REQUEST_EDIT_PROFILE_RICH_TEXT);
    }

    private void startFilterEditorActivity(@NonNull BaseFilterEditorView view,
                                           @NonNull FieldFilter filter) {
        Intent intent = IntentUtil.getFilterEditorIntent(getContext(), view, filter);
        startActivityForResult(intent, REQUEST_EDIT_FILTER_VALUES);
    }

    private void saveProfile() {
        // Requires a finished loadData: profile and conference are null until the presenter's zip
        // runs, and profile.getId() is dereferenced here.
        AttendeeProfile profile = mPresenter.getProfile();
        Conference conference = mPresenter.getConference();
        String attendeeId = profile.getId().toString();
        // Values are read from the editor views, not from the presenter's defaults, so edits made
        // in the form and in editor activities are included. The presenter validates required
        // fields before saving.
        List<TextFieldValue> textValues = FieldValueUtil.getTextFieldValues(
                    mLlFieldsContainer, conference, null, attendeeId);
        List<FilterValue> filterValues = FieldValueUtil.getFilterFieldValues(
                    mLlFieldsContainer, conference, null, attendeeId);
        mPresenter.onSubmitSelected(textValues, filterValues);
    }
}
