/*
 * Screen for editing a user's name, email, avatar and extra profile fields, acting as the view for
 * EditProfilePresenter. onActivityCreated injects and attaches the presenter and asks it to load
 * data, and the presenter calls back into showUserInfo, showProfile, enableInputValidation and the
 * progress and error methods. Avatar changes go from a camera or gallery choice through permission
 * checks, startActivityForResult and onActivityResult into resizeFile, which writes a scaled copy
 * and records its path in mAvatarFile. mAvatarFile and mAvatarChanged survive recreation through
 * the saved-state bundle. The accept menu action collects every typed and field value and hands
 * them all to the presenter's saveProfile.
 */
package com.lanvovia.anyevent.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lanvovia.anyevent.data.model.User;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.splash.SplashActivity;
import com.lanvovia.anyevent.ui.views.BaseFilterEditorView;
import com.lanvovia.anyevent.ui.views.RichTextView;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.FileUtil;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.ImageUtil;
import com.lanvovia.anyevent.util.IntentUtil;
import com.lanvovia.anyevent.util.PermissionUtil;
import com.lanvovia.anyevent.util.ViewUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EditProfileFragment extends BaseFragment implements EditProfileView {

    /**
     * Request codes for startActivityForResult; onActivityResult also matches the literal codes 18
     * and 19 used by the field editors, so these values must stay distinct from those two.
     */
    private static final int REQUEST_SELECT_FROM_GALLERY = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;

    /**
     * Request codes for requestPermissions, matched in onRequestPermissionsResult to resume
     * whichever action asked for the permission.
     */
    private static final int REQUEST_LOAD_IMAGE_GALLERY_PERMISSION = 3;
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 4;

    /**
     * Bundle keys under which onSaveInstanceState keeps the avatar path and the changed flag, so
     * that onActivityCreated can restore them in a rebuilt fragment.
     */
    private static final String KEY_SAVED_PICTURE = "KEY_SAVED_PICTURE";
    private static final String KEY_AVATAR_CHANGED = "KEY_AVATAR_CHANGED";

    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
    }

    /**
     * Views bound from the fragment_profile layout by EditProfileFragment_ViewBinding, which sets
     * all of them back to null on unbind.
     */
    @BindView(R.id.etEmail)
    EditText mEtEmail;
    @BindView(R.id.etFirstName)
    EditText mEtFirstName;
    @BindView(R.id.etLastName)
    EditText mEtLastName;
    @BindView(R.id.tilFirstName)
    TextInputLayout mTilFirstName;
    @BindView(R.id.tilLastName)
    TextInputLayout mTilLastName;
    @BindView(R.id.tilEmail)
    TextInputLayout mTilEmail;
    @BindView(R.id.ivUser)
    ImageView mIvUser;
    @BindView(R.id.llFieldsContainer)
    LinearLayout mLlFieldsContainer;
    @BindView(R.id.tvChangePassword)
    TextView mTvChangePassword;

    /**
     * Set by EditProfileFragment_MembersInjector during getFragmentComponent().inject(this) in
     * onActivityCreated; it is still null before that call.
     */
    @Inject
    EditProfilePresenter mPresenter;

    /**
     * Non-null only while a progress dialog is up; showProgress ignores calls while one exists,
     * and hideProgress dismisses it and resets this to null.
     */
    private ProgressDialog mProgressDlg;
    /**
     * Holds the three text-change validation subscriptions; each enableInputValidation call
     * replaces it, and onDestroyView disposes it.
     */
    private CompositeDisposable mDisposables;
    /**
     * Path of the avatar to save: a scaled file from resizeFile, a value restored from the bundle,
     * or null after the user picks remove. It is never set from the server URL, which showUserInfo
     * only displays.
     */
    private String mAvatarFile;
    /**
     * True once the user has chosen or removed an image; showUserInfo then shows mAvatarFile
     * instead of the server avatar, and the flag is passed to the presenter's saveProfile
     * alongside the path.
     */
    private boolean mAvatarChanged;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled, so a cancelled camera, picker or field editor
        // leaves the avatar and the editors as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_FROM_GALLERY:
                    handleAvatarFromGallery(data);
                    break;
                case REQUEST_TAKE_PHOTO:
                    handleAvatarFromCamera();
                    break;
                // 18 and 19 are the request codes passed by startRichTextEditorActivity and
                // startFilterEditorActivity; the returned data goes to FieldValueUtil together
                // with the fields container.
                case 18:
                    FieldValueUtil.handleRichText(data, mLlFieldsContainer);
                    break;
                case 19:
                    FieldValueUtil.handleChoices(data, mLlFieldsContainer);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each request here asks for exactly one permission, so only the first grant result is
        // checked; on denial or an empty result nothing happens and the user must tap again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQUEST_LOAD_IMAGE_GALLERY_PERMISSION:
                    loadImageFromGallery();
                    break;
                case REQUEST_TAKE_PHOTO_PERMISSION:
                    dispatchTakePictureIntent();
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come first because mPresenter is used further down in this method.
        getFragmentComponent().inject(this);

        setHasOptionsMenu(true);

        // Restores an avatar picked before a configuration change; setProfileImage both records
        // and shows it, so the later showUserInfo call can keep it when mAvatarChanged is true.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_SAVED_PICTURE)) {
                setProfileImage(savedInstanceState.getString(KEY_SAVED_PICTURE));
            }

            if (savedInstanceState.containsKey(KEY_AVATAR_CHANGED)) {
                mAvatarChanged = savedInstanceState.getBoolean(KEY_AVATAR_CHANGED);
            }
        }

        mTvChangePassword.setTextColor(PaletteHolder.getPalette().getPrimaryColor());
        // Attaching before loadData lets the presenter deliver the loaded user and profile back to
        // this view.
        mPresenter.attachView(this);
        mPresenter.loadData();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edit_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow closes the hosting activity without saving, while the accept action
            // starts a save.
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.actionAccept:
                saveProfile();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // mAvatarFile may be null, for example after removal; the key is still written, so on
        // restore containsKey is true and setProfileImage(null) shows the placeholder.
        outState.putString(KEY_SAVED_PICTURE, mAvatarFile);
        outState.putBoolean(KEY_AVATAR_CHANGED, mAvatarChanged);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached, validation streams stopped and any dialog dismissed before
        // super releases the bound views.
        mPresenter.detachView();
        dispose();
        hideProgress();
        super.onDestroyView();
    }

    @OnClick(R.id.tvChangePassword)
    public void navigateToChangePasswordActivity() {
        startActivity(ChangePasswordActivity.getStartIntent(getContext()));
    }

    @OnClick({R.id.fabEditImage})
    void showImageActionsDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.edit_profile_title_set_profile_photo)
                .setItems(R.array.load_image_options, (dialog, which) -> {
                    // which is the index into the load_image_options array: 0 takes a photo, 1
                    // picks from the gallery, and any other index removes the avatar. Without the
                    // permission, the action resumes in onRequestPermissionsResult.
                    if (which == 0) {
                        // take photo
                        if (PermissionUtil.verifyPermission(getContext(), Manifest.permission.CAMERA)) {
                            dispatchTakePictureIntent();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO_PERMISSION);
                        }
                    } else if (which == 1) {
                        // gallery
                        if (PermissionUtil.verifyPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            loadImageFromGallery();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_LOAD_IMAGE_GALLERY_PERMISSION);
                        }
                    } else {
                        // remove
                        mAvatarChanged = true;
                        // A null path with mAvatarChanged set is how a removed avatar reaches
                        // saveProfile; the view falls back to the placeholder.
                        setProfileImage(null);
                    }
                })
                .create()
                .show();
    }

    @OnClick(R.id.btnDeleteAccount)
    public void showDeleteAccountDialog() {
        final Context context = getContext();
        // When the fragment is detached, getContext returns null and no dialog is shown.
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.edit_profile_delete_account_confirm)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.edit_profile_delete_account_action, (dialog, which) -> {
                        // Deletion starts only from the positive button; cancel just closes the
                        // dialog.
                        mPresenter.deleteAccount();
                    })
                    .show();
        }
    }

    @Override
    public void showProgress(@NonNull final String message) {
        if (mProgressDlg == null) {
            // Indeterminate and not cancelable, so the user cannot dismiss it; only hideProgress
            // closes it.
            mProgressDlg = ProgressDialog.show(getContext(), null, message, true, false);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }

    @Override
    public void showLoadingError(@NonNull final String errorMessage) {
        // The snackbar's retry action reruns loadData; nothing is shown once the view is gone.
        if (getView() != null) {
            ActivityUtil.createRetrySupportSnackbar(getView(), errorMessage, view -> mPresenter.loadData()).show();
        }
    }

    @Override
    public void showError(@NonNull final String message) {
        ActivityUtil.showSnackbar(getView(), message);
    }

    @Override
    public void showDeleteAccountSuccessDialog() {
        final Context context = getContext();
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.edit_profile_delete_account_success)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Acknowledging the success message is what triggers the presenter's
                        // logout.
                        mPresenter.logout();
                    })
                    .show();
        }
    }

    @Override
    public void navigateToSplash() {
        final Context context = getContext();
        if (context != null) {
            // Starts the splash screen without finishing this fragment's activity; skipped when
            // the context is null.
            startActivity(SplashActivity.getStartIntent(context));
        }
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    @Override
    public void showUserInfo(@NonNull final User user) {
        mEtFirstName.setText(user.getFirstName());
        mEtLastName.setText(user.getLastName());
        mEtEmail.setText(user.getEmail());

        // Example: after the user removed the avatar, mAvatarChanged is true and mAvatarFile is
        // null, so a reload shows the placeholder instead of the old server image.
        showProfileImage(mAvatarChanged ? mAvatarFile : user.getAvatarUrl());
    }

    @Override
    public void showProfile(
            @Nullable final AttendeeProfile profile,
            @Nullable final FieldsSchema schema,
            @Nullable final List<TextFieldValue> textFieldValues,
            @Nullable final List<FilterValue> filterValues) {
        // Clearing first means a repeated load replaces the editors rather than adding duplicates;
        // with a null profile the container stays empty.
        mLlFieldsContainer.removeAllViews();

        if (profile == null) {
            return;
        }

        // The two method references let each editor view open its full editor through
        // startActivityForResult under code 18 or 19.
        ViewUtil.createEditorViews(mLlFieldsContainer, schema, textFieldValues, filterValues,
                EditProfileFragment.this::startRichTextEditorActivity,
                EditProfileFragment.this::startFilterEditorActivity);
    }

    @Override
    public void enableInputValidation() {
        // Disposing the previous set first keeps repeated calls from stacking duplicate text
        // listeners.
        dispose();
        // skip(1) drops the current text that textChanges emits on subscribe, so no error shows
        // until the user edits. Each validator runs on the computation scheduler and its message
        // is applied to the TextInputLayout on the main thread.
        mDisposables = new CompositeDisposable(
                RxTextView.textChanges(mEtFirstName)
                        .skip(1)
                        .map(CharSequence::toString)
                        .observeOn(Schedulers.computation())
                        .map(mPresenter::validateFirstName)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showFirstNameValidationError),
                RxTextView.textChanges(mEtLastName)
                        .skip(1)
                        .map(CharSequence::toString)
                        .observeOn(Schedulers.computation())
                        .map(mPresenter::validateLastName)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showLastNameValidationError),
                RxTextView.textChanges(mEtEmail)
                        .skip(1)
                        .map(CharSequence::toString)
                        .observeOn(Schedulers.computation())
                        .map(mPresenter::validateEmail)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showEmailValidationError)
        );
    }

    @Override
    public void showFirstNameValidationError(@NonNull final String error) {
        mTilFirstName.setError(error);
    }

    @Override
    public void showLastNameValidationError(@NonNull final String error) {
        mTilLastName.setError(error);
    }

    @Override
    public void showEmailValidationError(@NonNull final String error) {
        mTilEmail.setError(error);
    }

    @Override
    public void showMissingRequiredValuesError(
            @NonNull final List<FieldText> textFields,
            @NonNull final List<FieldFilter> filters) {
        // FieldValueUtil marks the affected editors inside the container; the dialog then gives
        // one general message, and its OK button only closes it.
        FieldValueUtil.showMissingRequiredValuesError(getContext(), mLlFieldsContainer, textFields, filters);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.error_missing_required_fields));
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    private void dispose() {
        // Does nothing when validation was never enabled or is already disposed.
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
    }

    private void saveProfile() {
        final AttendeeProfile profile = mPresenter.getProfile();

        final List<TextFieldValue> textFieldValues;
        final List<FilterValue> filterFieldValues;
        // Without a profile no field editors were built, so empty lists are sent rather than null.
        if (profile == null) {
            textFieldValues = new ArrayList<>();
            filterFieldValues = new ArrayList<>();
        } else {
            final Conference conference = mPresenter.getConference();
            final long moduleId = mPresenter.getModuleId();
            // getId() is dereferenced, so a profile without an id throws here; its string form,
            // with the conference and module id, is passed to both value extractors.
            final String profileId = profile.getId().toString();

            textFieldValues = FieldValueUtil.getTextFieldValues(mLlFieldsContainer, conference, moduleId, profileId);
            filterFieldValues = FieldValueUtil.getFilterFieldValues(mLlFieldsContainer, conference, moduleId, profileId);
        }

        // The typed strings are sent as they are; this method does not check the validation errors
        // shown on the inputs.
        mPresenter.saveProfile(
                mEtFirstName.getText().toString(),
                mEtLastName.getText().toString(),
                mEtEmail.getText().toString(),
                mAvatarFile,
                mAvatarChanged,
                textFieldValues,
                filterFieldValues
        );
    }

    /**
     * The camera wrote to the fixed avatar.jpg path chosen in dispatchTakePictureIntent, which is
     * rebuilt here before resizing. If resizing fails, mAvatarChanged becomes false.
     */
    private void handleAvatarFromCamera() {
        final String filePath = new File(getContext().getFilesDir(), "avatar.jpg").getAbsolutePath();
        mAvatarChanged = resizeFile(filePath, getString(R.string.error_processing_camera_photo));
        if (mAvatarChanged) {
            setProfileImage(mAvatarFile);
        }
    }

    /**
     * A missing intent and a URI that FileUtil cannot turn into a path both show the same error
     * and leave mAvatarChanged as it was; on success resizeFile has already updated mAvatarFile
     * and the image.
     */
    private void handleAvatarFromGallery(@Nullable final Intent data) {
        if (data != null) {
            final String filePath = FileUtil.getFilePath(getContext(), data.getData());

            if (filePath == null) {
                showError(getString(R.string.error_loading_image_from_gallery));
            } else {
                // A failed resize sets mAvatarChanged to false even if an earlier removal or pick
                // was pending.
                mAvatarChanged = resizeFile(filePath, getString(R.string.error_loading_image_from_gallery));
            }
        } else {
            showError(getString(R.string.error_loading_image_from_gallery));
        }
    }

    /**
     * Writes a scaled copy into the cache directory under a name from FileUtil.makeFileName and,
     * on success, records and shows it in file-path form through setProfileImage. Returns true
     * only then; a false result from scaleBitmapFile or an IOException shows errorMsg, returns
     * false and leaves mAvatarFile unchanged.
     */
    private boolean resizeFile(@NonNull final String filePath, @NonNull final String errorMsg) {
        final File destinationFile = new File(getContext().getCacheDir(), FileUtil.makeFileName("avatar_resized", "jpg"));
        try {
            final String destPath = destinationFile.getAbsolutePath();
            if (ImageUtil.scaleBitmapFile(filePath, destPath)) {
                setProfileImage(FileUtil.convertPathToFilePath(destPath));
                return true;
            }
            showError(errorMsg);
        } catch (final IOException ex) {
            showError(errorMsg);
        }
        return false;
    }

    /**
     * The only place that writes mAvatarFile, so the shown image and the path sent on save stay
     * the same.
     */
    private void setProfileImage(final String filePath) {
        mAvatarFile = filePath;
        showProfileImage(filePath);
    }

    private void showProfileImage(@Nullable final String userImageUrl) {
        final Activity activity = getActivity();

        // The placeholder is rebuilt on each call: the person icon is tinted with the palette's
        // secondary color and circle-cropped at the edit_profile_user_image_height pixel size.
        final Drawable d = ContextCompat.getDrawable(activity, R.drawable.ic_person_black_24dp);
        d.setTint(PaletteHolder.getPalette().getSecondaryColor());

        final BitmapDrawable userPlaceholder = ImageUtil.transformDrawable(
                activity, d, new CircleCrop(),
                activity.getResources().getDimensionPixelSize(R.dimen.edit_profile_user_image_height));

        // Null or empty shows only the placeholder. Otherwise Glide loads with both memory and
        // disk caches off, so an image rewritten at the same path is read again rather than taken
        // from cache.
        if (TextUtils.isEmpty(userImageUrl)) {
            mIvUser.setImageDrawable(userPlaceholder);
        } else {
            GlideApp.with(this)
                    .load(userImageUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .circleCrop()
                    .placeholder(userPlaceholder)
                    .into(mIvUser);
        }
    }

    private void dispatchTakePictureIntent() {
        final Context context = getContext();
        // Stops here when checkCameraAvailable returns false, so no capture is started.
        if (!PermissionUtil.checkCameraAvailable(context)) {
            return;
        }
        // The fixed name means each capture overwrites the last one. The result handler rebuilds
        // the same path, so the current avatar stays as it is until a capture succeeds.
        final String filePath = new File(context.getFilesDir(), "avatar.jpg").getAbsolutePath();

        final Intent takePictureIntent = IntentUtil.getTakePhotoIntent(context, filePath);
        // If no app can handle the capture intent, nothing is started and no result arrives.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * Reached only once READ_EXTERNAL_STORAGE is held, either directly from the dialog or after a
     * grant; the pick returns under REQUEST_SELECT_FROM_GALLERY.
     */
    private void loadImageFromGallery() {
        final Intent intent = IntentUtil.getImageChooseIntent(getString(R.string.edit_profile_select_picture));
        startActivityForResult(intent, REQUEST_SELECT_FROM_GALLERY);
    }

    private void startRichTextEditorActivity(@NonNull final RichTextView textView, @NonNull final FieldText fieldText) {
        final Intent intent = IntentUtil.getRichTextEditorIntent(getContext(), textView, fieldText);
        // Code 18 routes the result to FieldValueUtil.handleRichText in onActivityResult.
        startActivityForResult(intent, 18);
    }

    private void startFilterEditorActivity(@NonNull final BaseFilterEditorView editorView, @NonNull final FieldFilter filter) {
        final Intent intent = IntentUtil.getFilterEditorIntent(getContext(), editorView, filter);
        // Code 19 routes the result to FieldValueUtil.handleChoices in onActivityResult.
        startActivityForResult(intent, 19);
    }
}
