/*
 * Shows a single note and lets the user edit, delete, copy, report or share it, with
 * NoteDetailPresenter doing the loading and actions while this view renders results.
 * onActivityCreated attaches the presenter, reads the arguments set by newInstance, starts the
 * attachment download listener and asks for the note; the presenter then calls back into showNote,
 * the photo callbacks and the status callback. Sharing flags from the arguments run once, after
 * the photo section is first shown or hidden. The email share is a chain: loadAttachments, then
 * download results from the listener are passed to the presenter, then onFinishLoadAttachments
 * builds the email. onDestroyView undoes the attach and listener setup from onActivityCreated.
 */
package com.lanvovia.anyevent.ui.notes.details;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.sync.attachments.AttachmentDownloadProgressHandler;
import com.lanvovia.anyevent.sync.attachments.DownloadedAttachment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.notes.BaseNoteFragment;
import com.lanvovia.anyevent.ui.notes.BaseNotePresenter;
import com.lanvovia.anyevent.ui.notes.BaseNoteView;
import com.lanvovia.anyevent.ui.notes.PhotoAttachmentViewModel;
import com.lanvovia.anyevent.ui.notes.edit.NoteEditActivity;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.DateUtil;
import com.lanvovia.anyevent.util.EventDateTimeFormatter;
import com.lanvovia.anyevent.util.StringsUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.lanvovia.anyevent.util.ViewUtil;
import com.tipmedcom.cony.mobile.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

public class NoteDetailFragment extends BaseNoteFragment implements NoteDetailView {

    @Inject
    NoteDetailPresenter mPresenter;

    @BindView(R.id.tvNoteDate)
    TextView mTvNoteDate;

    @BindView(R.id.tvNoteTitle)
    TextView mTvNoteTitle;

    @BindView(R.id.tvNoteTags)
    TextView mTvNoteTags;

    @BindView(R.id.tvScheduleModuleName)
    TextView mTvScheduleModuleName;

    @BindView(R.id.tvEventName)
    TextView mTvEventName;

    @BindView(R.id.tvEventDate)
    TextView mTvEventDate;

    @BindView(R.id.tvNoteContentTitle)
    TextView mTvNoteContentTitle;

    @BindView(R.id.tvNoteContent)
    TextView mTvNoteContent;

    @BindView(R.id.flEvent)
    FrameLayout mFlNoteEvent;

    @BindView(R.id.pnlContent)
    LinearLayout mLlNoteEvent;

    @BindView(R.id.tvNoteAuthor)
    TextView mTvNoteAuthor;

    @BindView(R.id.tvNoteStatus)
    TextView mTvNoteStatus;

    @BindView(R.id.llEventReminder)
    LinearLayout mLlEventReminder;

    /**
     * These three flags start from the fragment arguments; shareNote clears each one before
     * running its action.
     */
    private boolean mShareEmail;
    private boolean mSendToAdmin;
    private boolean mPublish;

    /**
     * Receives attachment download results for the email share; it listens under the same name
     * passed to startListening in onActivityCreated.
     */
    private AttachmentDownloadProgressHandler mDownloadProgressHandler = new AttachmentDownloadProgressHandler() {
        @Override
        protected void onDownloadSuccess(@NonNull String componentName, @NonNull DownloadedAttachment attachment) {
            mPresenter.addDownloadedAttachment(attachment);
        }

        @Override
        protected void onDownloadError(@NonNull String componentName, @NonNull String message) {
            // On failure the message is shown, and the presenter still gets a call for this
            // download, with null in place of an attachment.
            showError(message);
            mPresenter.addDownloadedAttachment(null);
        }
    };

    public static NoteDetailFragment newInstance(@NonNull UUID id, boolean shareEmail,
                                                 boolean sendToAdmin, boolean publish) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_NOTE_ID", id);
        // The booleans are boxed and stored as Serializable, and Bundle.getBoolean reads them
        // back, since the stored value is a Boolean.
        args.putSerializable("ARG_NOTE_SHARE_EMAIL", shareEmail);
        args.putSerializable("ARG_NOTE_SEND_TO_ADMIN", sendToAdmin);
        args.putSerializable("ARG_NOTE_PUBLISH", publish);

        NoteDetailFragment fragment = new NoteDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_note_detail;
    }

    @Override
    public void onSyncCompleted(long conferenceId) {
        super.onSyncCompleted(conferenceId);
        // After a sync, the same note id is requested again so the screen reflects the synced
        // data; requireNonNull throws if the arguments are missing.
        UUID id = (UUID) Objects.requireNonNull(getArguments()).getSerializable("ARG_NOTE_ID");

        mPresenter.onSyncCompleted(conferenceId, id);
    }

    @Override
    public void close() {
        requireActivity().finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.attachView(this);
        // The flags are read here rather than in newInstance, because only the arguments survive
        // fragment recreation.
        mShareEmail = getArguments().getBoolean("ARG_NOTE_SHARE_EMAIL");
        mSendToAdmin = getArguments().getBoolean("ARG_NOTE_SEND_TO_ADMIN");
        mPublish = getArguments().getBoolean("ARG_NOTE_PUBLISH");
        // Listening must start before loadData, because loading can trigger shareNote and the
        // email download.
        mDownloadProgressHandler.startListening(requireContext(), "note.detail.download.for.share.email");

        loadData();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Until a note is loaded, the menu items keep their inflated visibility; showNoteStatus
        // invalidates the menu so this runs again once a note exists.
        if (mNote != null) {
            MenuItem actionNoteEdit = menu.findItem(R.id.actionNoteEdit);
            MenuItem actionNoteDelete = menu.findItem(R.id.actionNoteDelete);

            boolean canEditNote = mPresenter.canEditNote(mNote);

            // Edit and delete share one permission check, so they always appear or hide together.
            actionNoteEdit.setVisible(canEditNote);
            actionNoteDelete.setVisible(canEditNote);

            MenuItem actionCreateNoteCopy = menu.findItem(R.id.actionCreateNoteCopy);
            actionCreateNoteCopy.setVisible(mPresenter.canCreateNoteCopy(mNote));

            MenuItem actionReport = menu.findItem(R.id.actionReport);
            actionReport.setVisible(mPresenter.canReportNote(mNote));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionNoteEdit:
                startActivity(NoteEditActivity.getStartIntent(requireContext(), mNote));
                return true;
            case R.id.actionNoteDelete:
                showDeleteDialog();
                return true;
            case R.id.actionCreateNoteCopy:
                mPresenter.createCopy(mNote);
                return true;
            case R.id.actionReport:
                showReportDialog();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNote(@NonNull Note note, @Nullable Event event) {
        // The lines below read the base class fields mNote and mEvent after the base call, not the
        // parameters, so the base call must come first.
        super.showNote(note, event);

        // Logs the screen view tagged with the id of the note's module.
        mAnalyticsLogger.logViewScreen("Note Details", note.getModule().getId());

        mTvNoteTitle.setText(mNote.getTitle());
        mTvNoteTitle.setTextColor(PaletteHolder.getPalette().getPrimaryColor());

        setupNoteContent();
        showNoteStatus(mNote.getStatus());
        setupNoteDate();
        setupNoteAuthor();
        setupNoteTags();
        setupNoteEvent();
    }

    @Override
    public void onDestroyView() {
        // Undoes attachView and startListening from onActivityCreated, so no presenter or download
        // callback reaches a destroyed view.
        mPresenter.detachView();
        mDownloadProgressHandler.stopListening(requireContext());
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_note_detail, menu);
    }

    @Override
    protected void inject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected BaseNotePresenter<? extends BaseNoteView> getPresenter() {
        return mPresenter;
    }

    @Override
    protected void loadData() {
        // If the arguments have no id, nothing is loaded and the views keep their layout defaults.
        UUID id = (UUID) getArguments().getSerializable("ARG_NOTE_ID");
        if (id != null) {
            mPresenter.loadData(id);
        }
    }

    @Override
    protected void onShareEmailClick() {
        // Starts the email share by loading attachments; when loading finishes, the presenter is
        // asked to build the email in onFinishLoadAttachments.
        mPresenter.loadAttachments();
    }

    @Override
    protected void onShareSendToAdminClick() {
        mPresenter.sendNoteToAdmin(mNote);
    }

    @Override
    protected void onSharePublishClick() {
        mPresenter.publishNote(mNote);
    }

    @Override
    protected void onShareUnpublishClick() {
        mPresenter.unpublishNote(mNote);
    }

    @Override
    protected void onShareCancelRequestClick() {
        mPresenter.unpublishNote(mNote);
    }

    @Override
    public void showReportSuccessMessage() {
        ActivityUtil.showSnackbar(getView(), getString(R.string.note_detail_report_success));
    }

    @Override
    public void navigateToEditCopy(@NonNull Note copy) {
        startActivity(NoteEditActivity.getStartIntent(requireContext(), copy, true));
    }

    public void showDeleteDialog() {
        // Cancel only dismisses; confirm passes the currently shown mNote to the presenter for
        // deletion.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.note_delete_dialog_title)
                .setMessage(R.string.note_delete_dialog_text)
                .setNegativeButton(R.string.note_delete_dialog_negative_btn,
                        (dialog, id) -> dialog.dismiss())
                .setPositiveButton(R.string.note_delete_dialog_positive_btn,
                        (dialog, id) -> {
                            mPresenter.deleteNote(mNote);
                        })
                .create()
                .show();
    }

    public void showReportDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.note_report_dialog_title)
                .setMessage(R.string.note_report_dialog_message)
                .setNegativeButton(R.string.note_report_dialog_negative_btn,
                        (dialog, id) -> dialog.dismiss())
                .setPositiveButton(R.string.note_report_dialog_positive_btn,
                        (dialog, id) -> {
                            mPresenter.reportNote(mNote);
                        })
                .create()
                .show();
    }

    @Override
    public void showNoteStatus(@NonNull NoteStatus status) {
        // Invalidating the menu makes onPrepareOptionsMenu recheck the edit, delete, copy and
        // report permissions for the new status.
        requireActivity().invalidateOptionsMenu();
        ViewUtil.setupNoteStatusView(requireContext(), mTvNoteStatus, status);
    }

    @Override
    public void showNotePhotos(@NonNull List<PhotoAttachmentViewModel> photos) {
        super.showNotePhotos(photos);
        // Photos are the last part of the note to arrive, so pending sharing flags run here, or in
        // hideNotePhotosSection when there are no photos.
        shareNote();
    }

    @Override
    public void hideNotePhotosSection() {
        super.hideNotePhotosSection();
        shareNote();
    }

    @Override
    public void addPhotoAttachments(@NonNull List<PhotoAttachmentViewModel> photos) {
        super.addPhotoAttachments(photos);
        // The displayed note is replaced with the one referenced by the first attachment, and the
        // date line is redrawn from its modified time.
        mNote = photos.get(0).getAttachment().getNote();
        setupNoteDate();
    }

    @Override
    public void onFinishLoadAttachments() {
        // Uses both the note and its linked event, which may be null, to build the email.
        mPresenter.createEmailIntent(mNote, mEvent);
    }

    @Override
    public void navigateToEventDetails(@NonNull Event event) {
        startActivity(EventDetailsActivity.getStartIntent(requireContext(), event.getId()));
    }

    @OnClick(R.id.pnlContent)
    void onEventClick() {
        mPresenter.onEventClick(mEvent);
    }

    private void setupNoteContent() {
        String content = mNote.getContent();

        // Both null and empty content hide the section title as well as the body.
        if (TextUtils.isEmpty(content)) {
            mTvNoteContentTitle.setVisibility(View.GONE);
            mTvNoteContent.setVisibility(View.GONE);
        } else {
            // The HTML in the content is turned into styled text, then links in it are made
            // clickable.
            Spannable spannable = new SpannableString(StringsUtil.fromHtml(content));
            mTvNoteContent.setText(spannable);
            StringsUtil.linkify(mTvNoteContent, true, true);

            mTvNoteContentTitle.setVisibility(View.VISIBLE);
            mTvNoteContent.setVisibility(View.VISIBLE);
        }
    }

    private void shareNote() {
        // Each flag is cleared before its action runs, so later photo callbacks on this fragment
        // do not repeat it; more than one flag can be set, and they then run in this order.
        if (mShareEmail) {
            mShareEmail = false;
            onShareEmailClick();
        }

        if (mSendToAdmin) {
            mSendToAdmin = false;
            onShareSendToAdminClick();
        }

        if (mPublish) {
            mPublish = false;
            onSharePublishClick();
        }
    }

    private void setupNoteEvent() {
        // A note without an event hides the whole event block.
        if (mEvent == null) {
            mFlNoteEvent.setVisibility(View.GONE);
            return;
        }

        mFlNoteEvent.setVisibility(View.VISIBLE);

        mTvScheduleModuleName.setText(mEvent.getModule().getModule().getName());
        mTvEventName.setText(mEvent.getName());

        Context context = requireContext();
        int primaryColor = PaletteHolder.getPalette().getPrimaryColor();
        int secondaryColor = PaletteHolder.getPalette().getSecondaryColor();

        ThemeManager.tintShapeWithStroke(context, mLlNoteEvent, primaryColor, secondaryColor);
        mTvScheduleModuleName.setTextColor(primaryColor);
        mTvEventName.setTextColor(primaryColor);

        EventReminder reminder = mEvent.getReminder();
        boolean showReminder = reminder != null;

        // The reminder row is filled and shown only when the event has a reminder; otherwise it is
        // hidden.
        if (showReminder) {
            ViewUtil.setupEventReminderView(context, mLlEventReminder, primaryColor, reminder.getReminder());
        }

        mLlEventReminder.setVisibility(showReminder ? View.VISIBLE : View.GONE);

        mTvEventDate.setText(EventDateTimeFormatter.formatDateTime(context, mEvent));
    }

    private void setupNoteAuthor() {
        Attendee author = mNote.getAuthor();

        // With no author, or a private one, no text is set, so the view keeps its layout text.
        if (author != null && !author.isPrivateAttendee()) {
            String authorName = getString(R.string.note_author_format_name, author.getFirstName(), author.getLastName());
            mTvNoteAuthor.setText(getString(R.string.note_detail_author, authorName));
        }
    }

    private void setupNoteDate() {
        String pattern = getString(R.string.note_date);
        // The modified time is formatted with the pattern from resources, then placed into the
        // note_detail_date string.
        String formattedDate = DateUtil.formatDateTime(requireContext(), mNote.getModified(), pattern);
        String date = getString(R.string.note_detail_date, formattedDate);

        mTvNoteDate.setText(date);
    }

    private void setupNoteTags() {
        List<String> tags = mNote.getTags();

        if (tags != null && !tags.isEmpty()) {
            mTvNoteTags.setVisibility(View.VISIBLE);

            // Tags are sorted in natural String order, which is case-sensitive: ["work", "Beta",
            // "alpha"] becomes ["Beta", "alpha", "work"] before joining.
            Collections.sort(tags);
            String tagsSeparatedByDelimiter = StringsUtil.join(tags);
            mTvNoteTags.setText(tagsSeparatedByDelimiter);

            int primaryColor = PaletteHolder.getPalette().getPrimaryColor();

            ThemeManager.tintCompoundDrawables(mTvNoteTags, primaryColor);
        } else {
            mTvNoteTags.setVisibility(View.GONE);
        }
    }
}
