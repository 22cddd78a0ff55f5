/*
 * Drives the complete-registration screen. loadData fetches the conference and the current
 * attendee's profile together, derives default field values and whether skipping is allowed, and
 * pushes them to the view. The conference and profile are cached in fields and reused by
 * onSubmitSelected, onSkipSelected and the fragment's save code, so those need a successful load
 * first. Submit validates required fields, writes text and filter values, updates the profile and
 * then marks registration complete; skip marks it complete without saving. Each view call is
 * guarded by isViewAttached.
 */
package com.lanvovia.anyevent.ui.profile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.AttendeeRepository;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.FieldValueUtil;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class CompleteRegistrationPresenter extends BaseRxPresenter<CompleteRegistrationView> {

    @NonNull
    private final DataManager mDataManager;

    /**
     * Defaults built during load and handed to the view; submitted values never update them.
     */
    private List<TextFieldValue> mTextValues;
    private List<FilterValue> mFilterValues;

    private AttendeeProfile mProfile;
    private Conference mConference;
    private boolean mShowSkip;

    @Nullable
    public AttendeeProfile getProfile() {
        return mProfile;
    }

    @Nullable
    public Conference getConference() {
        return mConference;
    }

    CompleteRegistrationPresenter(Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    public void loadData(long conferenceId) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        if (!mDataManager.hasCurrentAttendeeId()) {
            // Without a current attendee there is nothing to load
            if (isViewAttached()) {
                getMvpView().hideLoadingProgress();
            }
            return;
        }

        String attendeeId = String.valueOf(mDataManager.getCurrentAttendeeId());
        // Maybe.zip emits only when both sources emit. If either completes empty, toSingle turns
        // that into a NoSuchElementException, which reaches profileLoadingFailed like any other
        // error.
        Disposable subscription = Maybe.zip(
                mDataManager.getConference(conferenceId),
                mDataManager.getAttendeeProfileByConference(conferenceId),
                (conference, attendee) -> {
                    mConference = conference;
                    mProfile = attendee;
                    FieldsSchema schema = mConference.getAttendeeFieldsSchema();
                    mTextValues = FieldValueUtil.getDefaultTextFieldValues
                            (mConference, -1L, attendeeId, schema);
                    mFilterValues = FieldValueUtil.getDefaultFilterValues
                            (mConference, -1L, attendeeId, schema);
                    // Skip is offered only when no field is required. For example, a schema whose
                    // single filter is required makes hasRequiredFields true and hides skip.
                    mShowSkip = !hasRequiredFields();
                    return conference;
                }
        ).toSingle().ignoreElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleLoadedData, this::profileLoadingFailed);
        // Tracked through the base presenter's disposal list.
        addDisposableToDispose(subscription);
    }

    void onSubmitSelected(@NonNull List<TextFieldValue> textValues,
                          @NonNull List<FilterValue> filterValues) {
        // Needs mConference from a finished load. A validation failure shows the missing fields
        // and returns before any progress or repository call.
        if (!validateRequired(mConference.getAttendeeFieldsSchema(), textValues, filterValues)) {
            return;
        }

        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        AttendeeRepository repository = mDataManager.getAttendeeRepository();
        // Text and filter updates run together and both must succeed. Their results are ignored
        // and replaced with mProfile, which is then saved through updateAttendeeProfile with true
        // as its flag. Any failure goes to profileLoadingFailed, so a save error is shown the same
        // way as a load error.
        Disposable subscription = repository.updateTextFields(textValues)
                .zipWith(repository.updateFilterValues(filterValues), (result1, result2) -> mProfile)
                .flatMap(attendee -> mDataManager.updateAttendeeProfile(mProfile, true).flatMap(Single::just))
                .ignoreElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::completeRegistration,
                           this::profileLoadingFailed);
        addDisposableToDispose(subscription);
    }

    void onSkipSelected() {
        // Marks registration complete for this conference without saving any field values.
        mDataManager.setCompletedRegistration(mConference.getId(), true);
        if (isViewAttached()) {
            getMvpView().navigateToDashboard();
        }
    }

    void close() {
        // Clears both current ids before navigating, so the next screen starts with no conference
        // or attendee selected.
        mDataManager.clearCurrentConferenceId();
        mDataManager.clearCurrentAttendeeId();
        if (isViewAttached()) {
            getMvpView().navigateToConferencesCarousel();
        }
    }

    private void completeRegistration() {
        mDataManager.setCompletedRegistration(mConference.getId(), true);
        if (isViewAttached()) {
            CompleteRegistrationView view = getMvpView();
            view.hideLoadingProgress();
            view.navigateToDashboard();
        }
    }

    /**
     * Null field or filter lists count as having no required entries, and the first required field
     * found returns true.
     */
    private boolean hasRequiredFields() {
        FieldsSchema schema = mConference.getAttendeeFieldsSchema();
        List<FieldText> textFields = schema.getFields();
        if (textFields != null) {
            for (FieldText field : textFields) {
                if (field.isRequired()) return true;
            }
        }
        List<FieldFilter> filterFields = schema.getFilters();
        if (filterFields != null) {
            for (FieldFilter field : filterFields) {
                if (field.isRequired()) return true;
            }
        }
        return false;
    }

    private void handleLoadedData() {
        if (isViewAttached()) {
            CompleteRegistrationView view = getMvpView();
            view.hideLoadingProgress();
            view.showProfile(mConference.getAttendeeFieldsSchema(),
                             mTextValues, mFilterValues, mShowSkip);
        }
    }

    private void profileLoadingFailed(@NonNull Throwable throwable) {
        if (isViewAttached()) {
            CompleteRegistrationView view = getMvpView();
            view.hideLoadingProgress();
            // Hides progress first so the dialog does not stay over the error, then shows the
            // throwable's localized message.
            view.showError(throwable.getLocalizedMessage());
        }
    }

    private boolean validateRequired(@NonNull FieldsSchema schema,
                                     @NonNull List<TextFieldValue> textValues,
                                     @NonNull List<FilterValue> filterValues) {
        // Output lists that FieldValueUtil.validateRequired receives for invalid fields; the view
        // sees them only when validation fails.
        List<FieldText> invalidTextFields = new ArrayList<>();
        List<FieldFilter> invalidFilterFields = new ArrayList<>();
        boolean valid = FieldValueUtil.validateRequired(schema, textValues, filterValues,
                                                        invalidTextFields, invalidFilterFields);
        if (!valid && isViewAttached()) {
            getMvpView().showMissingRequiredValuesError(invalidTextFields, invalidFilterFields);
        }
        return valid;
    }
}
