/*
 * Drives an edit-profile screen. It loads the current user and, when an attendee is selected, that
 * attendee's profile, conference, module id, text values and filter values, then keeps them in
 * fields for the view. saveProfile reads those fields later, so a load must succeed before a save.
 * Saving validates name and email, checks required attendee values against the conference schema,
 * and writes either only the user or the user plus all attendee values. Every stream is registered
 * with the base presenter and reports on the main thread through view calls that are skipped while
 * no view is attached.
 */
package com.lanvovia.anyevent.ui.profile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.AttendeeRepository;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.data.model.User;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class EditProfilePresenter extends BaseRxPresenter<EditProfileView> {

    private DataManager mDataManager;

    /**
     * Set only by a successful load and used by loadData as the loaded marker; saveProfile edits
     * this same object before writing it.
     */
    User mUser;
    AttendeeProfile mProfile;
    private Conference mConference;
    /**
     * Attendees module id from the load; saveProfile uses it to scope the deletion of old text and
     * filter values.
     */
    private long mModuleId;
    private List<TextFieldValue> mTextFields;
    private List<FilterValue> mFilterValues;

    EditProfilePresenter(Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    @Override
    public void detachView() {
        // Hides any progress left by a pending load or save before the base class drops the view,
        // because later callbacks only touch the view while it is attached.
        getMvpView().hideProgress();
        super.detachView();
    }

    public AttendeeProfile getProfile() {
        return mProfile;
    }

    public Conference getConference() {
        return mConference;
    }

    public long getModuleId() {
        return mModuleId;
    }

    public void loadData() {
        // Once a load has set the user the data is kept, so a second call, for example after the
        // view is re-attached, neither refetches nor shows the data again.
        if (mUser != null)
            return;

        if (isViewAttached())
            getMvpView().showProgress("");

        Disposable disposable;
        // With a current attendee the full attendee form is loaded; otherwise only the user is
        // fetched.
        if (mDataManager.hasCurrentAttendeeId()) {
            long conferenceId = mDataManager.getCurrentConferenceId();
            long attendeeId = mDataManager.getCurrentAttendeeId();
            AttendeeRepository attendeeRepository = mDataManager.getAttendeeRepository();
            // Runs the six sources together, and the fields are set only when all of them emit. If
            // any source completes empty, the zipper is skipped and the fields keep their earlier
            // values. The load then ends as an error instead of calling handleLoadedData.
            disposable = Maybe.zip(mDataManager.getCurrentUser(),
                    mDataManager.getAttendeeProfileByConference(conferenceId),
                    mDataManager.getCurrentConference(),
                    mDataManager.getAttendeesModuleId(),
                    attendeeRepository.getTextFields(attendeeId, -1L, conferenceId).toMaybe(),
                    attendeeRepository.getFilters(attendeeId, -1L, conferenceId).toMaybe(),
                    (user, profile, conference, moduleId, textFields, filters) -> {
                        mUser = user;
                        mProfile = profile;
                        mConference = conference;
                        mModuleId = moduleId;
                        mTextFields = textFields;
                        mFilterValues = filters;
                        // The returned user is only a success signal; handleLoadedData reads the
                        // fields instead.
                        return user;
                    })
                    .toSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            user -> handleLoadedData(),
                            e -> userLoadingFailed(e)
                    );
        } else {
            // Without an attendee the attendee fields are cleared, so showProfile receives a null
            // profile, schema and value lists; ignoreElement turns the result into a completion,
            // and that completion triggers handleLoadedData.
            disposable = mDataManager.getCurrentUser()
                    .doOnSuccess(user -> {
                        mUser = user;
                        mProfile = null;
                        mConference = null;
                        mTextFields = null;
                        mFilterValues = null;
                    })
                    .ignoreElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> handleLoadedData(),
                            e -> userLoadingFailed(e)
                    );
        }
        // Registered with the base presenter so the request is disposed together with it.
        addDisposableToDispose(disposable);
    }

    void saveProfile(@Nullable String firstName, @Nullable String lastName, @Nullable String email,
                     @Nullable String avatarUrl, boolean avatarHasChanged,
                     @NonNull List<TextFieldValue> textFields, @NonNull List<FilterValue> filterValues) {
        // Name and email are checked first and their errors pushed to the view; any error ends the
        // save before the user is changed.
        if (!validate(firstName, lastName, email))
            return;

        // Validate required fields
        if (mConference == null || validateRequired(mConference.getAttendeeFieldsSchema(), textFields, filterValues)) {
            // Reached when no conference is loaded, so there is no schema to check, or when every
            // required value is present; a failed check has already shown the missing values and
            // leaves the user untouched.
            if (isViewAttached())
                getMvpView().showProgress(mContext.getString(R.string.profile_progress_text));

            mUser.setFirstName(firstName);
            mUser.setLastName(lastName);
            mUser.setEmail(email);
            // The avatar is overwritten only when flagged, so an unchanged avatar keeps its stored
            // file and URL even if avatarUrl is null; both receive the same value.
            if (avatarHasChanged) {
                mUser.setAvatarFile(avatarUrl);
                mUser.setAvatarUrl(avatarUrl);
            }
            mUser.setSynced(false);

            // Only when both lists are empty is just the user written; an empty text list with one
            // filter value still takes the full path below.
            if (textFields.isEmpty() && filterValues.isEmpty()) {
                addDisposableToDispose(mDataManager.updateUser(mUser)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                user -> {
                                    if (isViewAttached()) {
                                        getMvpView().hideProgress();
                                        getMvpView().close();
                                    }
                                },
                                e -> userLoadingFailed(e)
                        )
                );
            } else {
                // Update everything all together (user, attendee profile, text fields and filters).
                AttendeeRepository attendeeRepository = mDataManager.getAttendeeRepository();
                // Both ids come from the load; the attendee's old text and filter values in this
                // module are deleted and the given lists are written in their place.
                Long conferenceId = mConference.getId();
                Long attendeeId = mProfile.getId();
                // Each zipWith combiner drops the earlier result, so the subscriber gets only the
                // attendee profile, and only once all six operations have emitted; an error from
                // any of them goes to userLoadingFailed.
                addDisposableToDispose(attendeeRepository.deleteTextValues(conferenceId, mModuleId, attendeeId)
                        .zipWith(attendeeRepository.updateTextFields(textFields), (integer, longs) -> longs)
                        .zipWith(attendeeRepository.deleteFilterValues(conferenceId, mModuleId, attendeeId), (longs, integer) -> integer)
                        .zipWith(attendeeRepository.updateFilterValues(filterValues), (integer, longs) -> longs)
                        .zipWith(mDataManager.updateAttendeeProfile(mProfile, true), (longs, profile) -> profile)
                        .zipWith(mDataManager.updateUser(mUser), (profile, user) -> profile)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                profile -> {
                                    if (isViewAttached()) {
                                        getMvpView().hideProgress();
                                        getMvpView().close();
                                    }
                                },
                                e -> userLoadingFailed(e)
                        )
                );
            }
        }
    }

    void deleteAccount() {
        if (isViewAttached())
            getMvpView().showProgress(mContext.getString(R.string.edit_profile_delete_account_progress));

        // Completion shows the deletion dialog; a failure is logged and shown as a general error
        // rather than a loading error.
        Disposable disposable = mDataManager.deleteAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onDeleteAccountSuccess,
                        this::onDeleteAccountError
                );
        addDisposableToDispose(disposable);
    }

    void logout() {
        if (isViewAttached())
            getMvpView().showProgress(mContext.getString(R.string.edit_profile_logout_progress));

        // Logging out clears the data manager; on completion the view is sent back to the splash
        // screen.
        Disposable disposable = mDataManager.clear()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onLogoutSuccess,
                        this::onLogoutError
                );
        addDisposableToDispose(disposable);
    }

    @NonNull
    String validateFirstName(@Nullable String firstName) {
        // Returns the required-field message for null or empty input, otherwise an empty string,
        // which the view reads as no error.
        return validateRequiredField(firstName);
    }

    @NonNull
    String validateLastName(@Nullable String lastName) {
        return validateRequiredField(lastName);
    }

    @NonNull
    String validateEmail(@Nullable String email) {
        String error = validateRequiredField(email);
        if (error.isEmpty() && (TextUtils.isEmpty(email) || !email.matches("(\\S+)@(\\S+)\\.(\\S+)")))
            error = mContext.getString(R.string.error_invalid_email);
        return error;
    }

    private void onDeleteAccountSuccess() {
        if (isViewAttached()) {
            getMvpView().hideProgress();
            getMvpView().showDeleteAccountSuccessDialog();
        }
    }

    private void onDeleteAccountError(@NonNull Throwable e) {
        Timber.e(e);
        if (isViewAttached()) {
            getMvpView().hideProgress();
            getMvpView().showError(e.getLocalizedMessage());
        }
    }

    private boolean validateRequired(@NonNull FieldsSchema schema,
                                     @NonNull List<TextFieldValue> textFields,
                                     @NonNull List<FilterValue> filterValues) {
        List<FieldText> missingFields = new ArrayList<>();
        List<FieldFilter> missingFilters = new ArrayList<>();
        // The helper fills the two lists with the required text fields and filters that lack
        // values and returns whether none are missing.
        boolean validated = FieldValueUtil.validateRequired(schema, textFields, filterValues, missingFields, missingFilters);

        if (!validated && isViewAttached())
            getMvpView().showMissingRequiredValuesError(missingFields, missingFilters);

        return validated;
    }

    private void handleLoadedData() {
        if (isViewAttached()) {
            getMvpView().hideProgress();
            getMvpView().showUserInfo(mUser);
            // The schema is read only when a conference was loaded; in the user-only case every
            // argument here is null.
            getMvpView().showProfile(mProfile,
                    mConference == null ? null : mConference.getAttendeeFieldsSchema(),
                    mTextFields,
                    mFilterValues
            );
            // Validation is switched on only after the loaded values are in the form.
            getMvpView().enableInputValidation();
        }
    }

    private boolean validate(@Nullable String firstName, @Nullable String lastName, @Nullable String email) {
        // All three validators run even if an earlier one fails, so each field's error, or an
        // empty string that clears it, reaches the view in one pass.
        String firstNameError = validateFirstName(firstName);
        String lastNameError = validateLastName(lastName);
        String emailError = validateEmail(email);

        if (isViewAttached()) {
            getMvpView().showFirstNameValidationError(firstNameError);
            getMvpView().showLastNameValidationError(lastNameError);
            getMvpView().showEmailValidationError(emailError);
        }

        // True only when all three messages are empty.
        return TextUtils.isEmpty(firstNameError) && TextUtils.isEmpty(lastNameError) && TextUtils.isEmpty(emailError);
    }

    @NonNull
    private String validateRequiredField(@Nullable String value) {
        return TextUtils.isEmpty(value) ? mContext.getString(R.string.error_validation_required_field) : "";
    }

    /**
     * Shared by loading and saving: the error is logged and shown as a loading error in both
     * cases.
     */
    private void userLoadingFailed(@NonNull Throwable e) {
        Timber.e(e);
        if (isViewAttached()) {
            getMvpView().hideProgress();
            getMvpView().showLoadingError(e.getLocalizedMessage());
        }
    }

    private void onLogoutSuccess() {
        if (isViewAttached()) {
            getMvpView().hideProgress();
            getMvpView().navigateToSplash();
        }
    }

    private void onLogoutError(Throwable e) {
        Timber.e(e);
        if (isViewAttached()) {
            getMvpView().hideProgress();
            getMvpView().showError(e.getLocalizedMessage());
        }
    }
}
