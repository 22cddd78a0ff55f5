/*
 * Hosts the note editor: a title field, a rich-text body shown in a WebView through an Icarus
 * editor with a toolbar of formatting buttons, a tag picker, an optional linked event and
 * attachment lists inherited from the base note fragment. Startup runs in a fixed order.
 * onActivityCreated builds the editor, attaches the presenter and passes it the copy flag; once
 * the editor page is ready, the font CSS is injected and loadData asks the presenter to load by
 * module and note id, or by event id. The presenter answers through showNote and the navigate and
 * close callbacks. Saving and the unsaved-changes check both read the body asynchronously from the
 * editor before handing a note to the presenter, while the tag and event dialogs report back
 * through onActivityResult with request codes 7 and 8.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.notes.BaseNoteFragment;
import com.lanvovia.anyevent.ui.notes.BaseNotePresenter;
import com.lanvovia.anyevent.ui.notes.BaseNoteView;
import com.lanvovia.anyevent.ui.notes.NoteAttachmentViewModel;
import com.lanvovia.anyevent.ui.notes.details.NoteDetailActivity;
import com.lanvovia.anyevent.ui.views.EditorButton;
import com.lanvovia.anyevent.ui.views.FontScalePopover;
import com.lanvovia.anyevent.ui.views.LinkPopover;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.EventDateTimeFormatter;
import com.lanvovia.anyevent.util.StringsUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.lanvovia.anyevent.util.ViewUtil;
import com.github.mr5.icarus.Icarus;
import com.github.mr5.icarus.TextViewToolbar;
import com.github.mr5.icarus.button.FontScaleButton;
import com.github.mr5.icarus.button.HeadingButton;
import com.github.mr5.icarus.button.TextViewButton;
import com.github.mr5.icarus.entity.Options;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class NoteEditFragment extends BaseNoteFragment implements NoteEditView {

    @BindView(R.id.etNoteTitle)
    TextInputEditText mEtNoteTitle;
    @BindView(R.id.tilNoteTitle)
    TextInputLayout mTilNoteTitle;
    @BindView(R.id.llNoteEvent)
    LinearLayout mLlNoteEvent;
    @BindView(R.id.tvNoteEvent)
    TextView mTvNoteEvent;
    @BindView(R.id.flNoteEvent)
    FrameLayout mFlNoteEvent;
    @BindView(R.id.ibDeleteEvent)
    ImageButton mIbDeleteEvent;
    @BindView(R.id.tvEventName)
    TextView mTvEventName;
    @BindView(R.id.tvScheduleModuleName)
    TextView mTvScheduleModuleName;
    @BindView(R.id.llEventReminder)
    LinearLayout mLlEventReminder;
    @BindView(R.id.tvEventDate)
    TextView mTvEventDate;
    @BindView(R.id.tvNoteTags)
    TextView mTvNoteTags;
    @BindView(R.id.wvNoteContent)
    WebView mWvNoteContent;
    @BindView(R.id.eb_link)
    EditorButton mEbLink;
    @BindView(R.id.eb_font_scale)
    EditorButton mEbFontScale;
    @BindView(R.id.eb_h1_format)
    EditorButton mEbH1Format;
    @BindView(R.id.eb_h2_format)
    EditorButton mEbH2Format;
    @BindView(R.id.eb_h3_format)
    EditorButton mEbH3Format;

    /**
     * Assigned by the generated members injector in this package rather than by a view binding, so
     * it must stay visible to the package.
     */
    NoteEditPresenter mPresenter;

    /**
     * Created in initTextEditor; every read of the body goes through its asynchronous getContent
     * callback, so the content is never available synchronously.
     */
    private Icarus mIcarus;
    /**
     * Read from the arguments in onActivityCreated and cleared in close before the copy is
     * deleted, so a later close call takes the finish branch instead.
     */
    private boolean mIsCopy;

    /**
     * Builds a fragment for editing or copying a note in a module. A null noteId is still stored
     * under its key, so loadData takes the module/note branch, because it only checks that the key
     * exists.
     */
    public static NoteEditFragment newInstance(final long moduleId, @Nullable final UUID noteId, final boolean isCopy) {
        Bundle args = new Bundle();
        args.putLong("ARG_MODULE_ID", moduleId);
        args.putSerializable("ARG_NOTE_ID", noteId);
        args.putBoolean("ARG_NOTE_COPY", isCopy);

        NoteEditFragment fragment = new NoteEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment for a note tied to an event. Without the module and note keys, loadData
     * falls to the event branch, and setupNoteEvent hides the delete-event button because this key
     * is present.
     */
    public static NoteEditFragment newInstance(@NonNull final UUID eventId) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_NOTE_EVENT_ID", eventId);

        NoteEditFragment fragment = new NoteEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are routed; a cancelled dialog leaves the note untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 8 is the target request code set in selectEvent, and 7 is the one set in selectTags.
            case 8:
                handleSelectedEvent(data);
                break;
            case 7:
                handleSelectedTags(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Editor setup comes first because its ready callback is what triggers loadData; the copy
        // flag is read before the presenter is told about it and before close can consult it.
        initTextEditor();

        final Bundle args = getArguments();
        mIsCopy = args.getBoolean("ARG_NOTE_COPY");
        mPresenter.attachView(this);
        mPresenter.handleCopyNote(mIsCopy);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button does not finish directly: it hands a snapshot of the current state to
            // the presenter for comparison.
            case android.R.id.home:
                checkUnsavedChanges();
                return true;
            case R.id.actionAccept:
                // A plain save, with all three share flags false.
                saveNote(false, false, false);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the presenter detaches and before the base class tears
        // down its views.
        mWvNoteContent.destroy();
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showNote(@NonNull Note note, @Nullable Event event) {
        super.showNote(note, event);

        mAnalyticsLogger.logViewScreen("Note Edit", note.getModule().getId());

        // A title the user has already typed is kept. Only an empty field is filled: with the
        // note's title, or with the event name when that title is empty and an event is linked.
        if (TextUtils.isEmpty(mEtNoteTitle.getText().toString())) {
            final String title = mNote.getTitle();

            if (TextUtils.isEmpty(title) && mEvent != null) {
                mEtNoteTitle.setText(mEvent.getName());
            } else {
                mEtNoteTitle.setText(title);
            }
        }

        mEtNoteTitle.setTextColor(PaletteHolder.getPalette().getPrimaryColor());
        // The body is replaced on every call, unlike the title.
        mIcarus.setContent(mNote.getContent());
        setupNoteTags();
        setupNoteEvent();
    }

    @Override
    protected void onSharePublishClick() {
        // Each share action saves first, and the flags tell the presenter which follow-up to run;
        // publish is (email=false, admin=false, publish=true).
        saveNote(false, false, true);
    }

    @Override
    protected void onShareEmailClick() {
        saveNote(true, false, false);
    }

    @Override
    protected void onShareSendToAdminClick() {
        saveNote(false, true, false);
    }

    @Override
    protected void onShareCancelRequestClick() {
        // do nothing
    }

    @Override
    protected void onShareUnpublishClick() {
        // do nothing
    }

    @Override
    protected void loadData() {
        final Bundle args = getArguments();

        if (args.containsKey("ARG_MODULE_ID") && args.containsKey("ARG_NOTE_ID")) {
            final long moduleId = args.getLong("ARG_MODULE_ID");
            final UUID noteId = (UUID) args.getSerializable("ARG_NOTE_ID");

            mPresenter.loadData(moduleId, noteId);
        } else if (args.containsKey("ARG_NOTE_EVENT_ID")) {
            final UUID eventId = (UUID) args.getSerializable("ARG_NOTE_EVENT_ID");

            // A null event id is skipped, and nothing is loaded.
            if (eventId != null) {
                mPresenter.loadData(eventId);
            }
        }
    }

    @Override
    protected void initAttachments() {
        super.initAttachments();

        // The same removal hook goes on the photo, PDF and video adapters, so tapping an item's
        // remove button asks the presenter to drop that attachment.
        mPhotosAdapter.withEventHook(new AttachmentClickEventHook<>());
        mPdfAdapter.withEventHook(new AttachmentClickEventHook<>());
        mVideosAdapter.withEventHook(new AttachmentClickEventHook<>());
    }

    @Override
    protected BaseNotePresenter<? extends BaseNoteView> getPresenter() {
        return mPresenter;
    }

    @Override
    protected void inject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_note_edit;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_note_edit, menu);
    }

    @Override
    public void close() {
        // check whether this note is being copied or created
        if (mIsCopy) {
            // Cleared first so the copy is deleted only once, and a repeated close finishes the
            // activity instead.
            mIsCopy = false;
            mPresenter.deleteNote(mNote);
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public void navigateToDetail(@NonNull Note note) {
        // Finishes the editor after starting the detail screen so that back does not return to it;
        // requireActivity throws if the fragment is detached, unlike the three variants below,
        // which simply do nothing.
        final FragmentActivity activity = requireActivity();
        startActivity(NoteDetailActivity.getStartIntent(activity, note.getId()));
        activity.finish();
    }

    @Override
    public void navigateToDetailAndShareEmail(@NonNull Note note) {
        // Same as navigateToDetail, but the flags ask the detail screen to start the email share.
        final FragmentActivity activity = getActivity();

        if (activity != null) {
            startActivity(NoteDetailActivity.getStartIntent(activity, note.getId(), true, false, false));
            activity.finish();
        }
    }

    @Override
    public void navigateToDetailAndSendToAdmin(@NonNull Note note) {
        final FragmentActivity activity = getActivity();

        if (activity != null) {
            startActivity(NoteDetailActivity.getStartIntent(activity, note.getId(), false, true, false));
            activity.finish();
        }
    }

    @Override
    public void navigateToDetailAndPublish(@NonNull Note note) {
        final FragmentActivity activity = getActivity();

        if (activity != null) {
            startActivity(NoteDetailActivity.getStartIntent(activity, note.getId(), false, false, true));
            activity.finish();
        }
    }

    @Override
    public void showUnsavedChangesDialog() {
        // The positive button discards the edits through close, which deletes an unsaved copy or
        // finishes the activity; the negative button only dismisses the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.note_unsaved_changes_title)
                .setMessage(R.string.note_unsaved_changes_text)
                .setNegativeButton(R.string.note_unsaved_changes_negative_btn, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.note_unsaved_changes_positive_btn, (dialog, which) -> close())
                .create()
                .show();
    }

    @Override
    public void addTemplate(@NonNull String template) {
        // Prepends the template on its own line to the current body, which is read asynchronously;
        // template T and body B become T, a newline, then B.
        mIcarus.getContent(value -> {
            final String content = StringsUtil.getContentFromIcarusParams(value);
            mIcarus.setContent(template + "\n" + content);
        });
    }

    @Override
    public void showMessage(@NonNull String message) {
        ActivityUtil.showSnackbar(getView(), message);
    }

    public void checkUnsavedChanges() {
        // Builds a throwaway note from the editor body, the title field and a copy of the current
        // tags, so the comparison never alters mNote.
        mIcarus.getContent(value -> {
            final String content = StringsUtil.getContentFromIcarusParams(value);
            final Note note = new Note();
            note.setContent(content);
            note.setTitle(mEtNoteTitle.getText().toString());
            // A fresh list keeps the snapshot's tags independent of mNote's list; null tags on
            // mNote give an empty list.
            note.setTags(new ArrayList<>());

            if (mNote.getTags() != null) {
                note.getTags().addAll(mNote.getTags());
            }

            mPresenter.checkUnsavedChanges(note, mEvent, mIsCopy);
        });
    }

    @OnClick(R.id.tvNoteTags)
    protected void selectTags() {
        // Passes all of the module's tags plus the note's selected ones; the dialog's result
        // returns to onActivityResult under request code 7.
        final ArrayList<String> tags = (ArrayList<String>) mPresenter.getNotesModule().getTags();
        final ArrayList<String> selectedTags = (ArrayList<String>) mNote.getTags();
        final NoteTagsDialogFragment dialog = NoteTagsDialogFragment.newInstance(tags, selectedTags);
        dialog.setTargetFragment(this, 7);
        dialog.show(getFragmentManager(), "NOTE_TAGS_DIALOG");
    }

    @OnClick(R.id.tvNoteEvent)
    protected void selectEvent() {
        // Offers the notes module's schedule modules; the chosen event returns to onActivityResult
        // under request code 8.
        final NoteEventsDialogFragment dialog = NoteEventsDialogFragment.newInstance(
                new ArrayList<>(mPresenter.getNotesModule().getScheduleModules()));
        dialog.setTargetFragment(this, 8);
        dialog.show(getFragmentManager(), "NOTE_EVENTS_DIALOG");
    }

    @OnClick(R.id.ibDeleteEvent)
    protected void deleteEvent() {
        // Unlinks the event only locally; the change reaches the presenter on the next save or
        // unsaved-changes check.
        mEvent = null;
        setupNoteEvent();
    }

    private void handleSelectedEvent(@Nullable final Intent data) {
        if (data != null) {
            // Stores the chosen event, redraws the event card, asks the presenter to add the
            // event's template to the body and fills an empty title with the event name.
            mEvent = data.getParcelableExtra("KEY_SELECTED_EVENT");
            setupNoteEvent();
            mPresenter.addTemplate(mNote, mEvent);

            if (TextUtils.isEmpty(mEtNoteTitle.getText().toString())) {
                mEtNoteTitle.setText(mEvent.getName());
            }
        }
    }

    private void handleSelectedTags(@Nullable final Intent data) {
        if (data != null) {
            final ArrayList<String> selectedTags = data.getStringArrayListExtra("KEY_SELECTED_TAGS");

            if (selectedTags != null) {
                // Tags are sorted before they are stored, so the label lists them in order; a
                // selection of [b, a] is stored as [a, b].
                Collections.sort(selectedTags);
                mNote.setTags(selectedTags);
                setupNoteTags();
            }
        }
    }

    private void saveNote(final boolean shouldShareEmail, final boolean shouldSendToAdmin, final boolean shouldPublish) {
        // The title is read inside the callback, at the moment the body arrives, and both are
        // written into mNote before the presenter saves it with the event and the share flags.
        mIcarus.getContent(value -> {
            final String content = StringsUtil.getContentFromIcarusParams(value);
            final String title = mEtNoteTitle.getText().toString();

            mNote.setContent(content);
            mNote.setTitle(title);
            mPresenter.saveNote(mNote, mEvent, shouldShareEmail, shouldSendToAdmin, shouldPublish);
        });
    }

    private void setupNoteTags() {
        final int primaryColor = PaletteHolder.getPalette().getPrimaryColor();
        ThemeManager.tintCompoundDrawables(mTvNoteTags, primaryColor);

        // The tag row is hidden when the module defines no tags. Otherwise it shows the hint for
        // an empty selection or the joined tags, and it keeps its previous text if the note's tag
        // list is null.
        if (mPresenter.getNotesModule().getTags().isEmpty()) {
            mTvNoteTags.setVisibility(View.GONE);
        } else {
            mTvNoteTags.setVisibility(View.VISIBLE);
            final List<String> tags = mNote.getTags();

            if (tags != null) {
                if (tags.isEmpty()) {
                    mTvNoteTags.setText(R.string.note_edit_tags_hint);
                } else {
                    mTvNoteTags.setText(StringsUtil.join(tags));
                }
            }
        }
    }

    private void initTextEditor() {
        // Stops parent scroll containers from intercepting touches so the WebView receives them;
        // returning false leaves the WebView's own handling in place.
        mWvNoteContent.setOnTouchListener((view, event) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        final Options options = new Options();
        options.setPlaceholder(getString(R.string.note_edit_description_hint));
        options.setCleanPaste(true);

        final TextViewToolbar toolbar = new TextViewToolbar();
        mIcarus = new Icarus(toolbar, options, mWvNoteContent);
        mIcarus.loadCSS("file:///android_asset/editor.css");

        // Maps toolbar command names to button view ids, which are looked up in the activity; any
        // id not found in the current layout is skipped.
        final HashMap<String, Integer> buttonsMap = new HashMap<>();
        buttonsMap.put("bold", R.id.ebFontBold);
        buttonsMap.put("ol", R.id.ebListOl);
        buttonsMap.put("blockquote", R.id.ebBlockquote);
        buttonsMap.put("hr", R.id.ebHr);
        buttonsMap.put("ul", R.id.ebListUl);
        buttonsMap.put("alignLeft", R.id.ebAlignLeft);
        buttonsMap.put("alignCenter", R.id.ebAlignCenter);
        buttonsMap.put("alignRight", R.id.ebAlignRight);
        buttonsMap.put("italic", R.id.ebFontItalic);
        buttonsMap.put("indent", R.id.ebIndent);
        buttonsMap.put("outdent", R.id.ebOutdent);
        buttonsMap.put("underline", R.id.ebFontUnderline);
        buttonsMap.put("strikethrough", R.id.ebFontStrikeThrough);

        final FragmentActivity activity = requireActivity();
        Set<Map.Entry<String, Integer>> entrySet = buttonsMap.entrySet();

        for (Map.Entry<String, Integer> entry : entrySet) {
            EditorButton editorButton = activity.findViewById(entry.getValue());

            if (editorButton == null) {
                continue;
            }

            final TextViewButton textViewButton = new TextViewButton(editorButton, mIcarus);
            textViewButton.setName(entry.getKey());
            toolbar.addButton(textViewButton);
        }

        // The link and font-scale buttons get popovers, while the three heading buttons get fixed
        // names.
        final TextViewButton linkButton = new TextViewButton(mEbLink, mIcarus);
        linkButton.setName("link");
        linkButton.setPopover(new LinkPopover(mEbLink, mIcarus));
        toolbar.addButton(linkButton);

        final FontScaleButton fontScaleButton = new FontScaleButton(mEbFontScale, mIcarus);
        fontScaleButton.setPopover(new FontScalePopover(mEbFontScale, mIcarus));
        toolbar.addButton(fontScaleButton);

        final HeadingButton h1Button = new HeadingButton(mEbH1Format, mIcarus);
        h1Button.setName("h1_button");
        toolbar.addButton(h1Button);

        final HeadingButton h2Button = new HeadingButton(mEbH2Format, mIcarus);
        h2Button.setName("h2_button");
        toolbar.addButton(h2Button);

        final HeadingButton h3Button = new HeadingButton(mEbH3Format, mIcarus);
        h3Button.setName("h3_button");
        toolbar.addButton(h3Button);

        // render is called before runAfterReady is registered. Inside the ready callback, the
        // palette font's CSS is appended to the page head, and only then does data loading start,
        // so the note body is set into an editor that is already ready.
        mIcarus.render();
        final String font = PaletteHolder.getPalette().getFont();
        final String injectedCSS = ThemeManager.getFontCssStyle(font);
        // The CSS string is placed inside a double-quoted jQuery argument, so it must not contain
        // an unescaped double quote.
        final String injectedJS = String.format("$(function() {$(\"%s\").appendTo(\"head\");});", injectedCSS);
        mIcarus.runAfterReady(() -> {
            mIcarus.jsExec(injectedJS);
            loadData();
        });
    }

    private void setupNoteEvent() {
        final int primaryColor = PaletteHolder.getPalette().getPrimaryColor();
        ThemeManager.tintCompoundDrawables(mTvNoteEvent, primaryColor);

        // With no event, only the chooser row can show, as the presenter allows. With an event,
        // the card shows the module name, event name, date and optional reminder, tinted with the
        // palette colours.
        if (mEvent == null) {
            mTvNoteEvent.setVisibility(mPresenter.isEventChooserVisible() ? View.VISIBLE : View.GONE);
            mFlNoteEvent.setVisibility(View.GONE);
        } else {
            mTvNoteEvent.setVisibility(View.GONE);
            mFlNoteEvent.setVisibility(View.VISIBLE);

            // An event passed in at creation cannot be unlinked, so its delete button is hidden.
            if (getArguments().containsKey("ARG_NOTE_EVENT_ID")) {
                mIbDeleteEvent.setVisibility(View.GONE);
            } else {
                mIbDeleteEvent.setVisibility(View.VISIBLE);
            }

            mTvScheduleModuleName.setText(mEvent.getModule().getModule().getName());
            mTvEventName.setText(mEvent.getName());

            final Context context = requireContext();
            final int secondaryColor = PaletteHolder.getPalette().getSecondaryColor();
            ThemeManager.tintShapeWithStroke(context, mLlNoteEvent, primaryColor, secondaryColor);
            mTvScheduleModuleName.setTextColor(primaryColor);
            mTvEventName.setTextColor(primaryColor);

            final EventReminder reminder = mEvent.getReminder();
            final boolean hasReminder = (reminder != null);

            if (hasReminder) {
                ViewUtil.setupEventReminderView(context, mLlEventReminder, primaryColor, reminder.getReminder());
            }

            // The reminder row is filled and shown only when the event has a reminder.
            mLlEventReminder.setVisibility(hasReminder ? View.VISIBLE : View.GONE);
            mTvEventDate.setText(EventDateTimeFormatter.formatDateTime(context, mEvent));
        }
    }

    /**
     * Routes clicks on an attachment's remove button to the presenter; for other view holders it
     * falls back to the base binding, which picks the click target.
     */
    private class AttachmentClickEventHook<I extends NoteAttachmentViewModel> extends ClickEventHook<I> {
        @Override
        public void onClick(@NonNull View v, int position, @NonNull FastAdapter<I> fastAdapter, @NonNull I item) {
            mPresenter.removeAttachment(item);
        }

        @Override
        @Nullable
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof NoteAttachmentViewModel.ViewHolder) {
                return ((NoteAttachmentViewModel.ViewHolder) viewHolder).mIbRemove;
            }

            return super.onBind(viewHolder);
        }
    }

}
