/*
 * Dialog that shows a module's tags as a multi-select list and hands the chosen ones back to the
 * fragment that opened it. newInstance stores the available tags and the already chosen tags in
 * the arguments. onActivityCreated injects the presenter, sets up the adapter, attaches the view
 * and asks the presenter to load the tags, which come back through showTags. The positive button
 * passes the selected tags to the target fragment under KEY_SELECTED_TAGS.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.base.BaseDialogFragment;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NoteTagsDialogFragment extends BaseDialogFragment implements NoteTagsView {

    private static final String ARG_MODULE_TAGS = "ARG_MODULE_TAGS";
    private static final String ARG_NOTE_TAGS = "ARG_NOTE_TAGS";
    /**
     * Package-visible so the receiving fragment can read the selected tags from the result intent.
     */
    static final String KEY_SELECTED_TAGS = "KEY_SELECTED_TAGS";

    @Inject
    NoteTagsPresenter mPresenter;

    @BindView(R.id.rvNoteTags)
    RecyclerView mRvNoteTags;

    private FastItemAdapter<NoteTagViewModel> mFastAdapter;

    public static NoteTagsDialogFragment
    newInstance(@NonNull ArrayList<String> moduleTags, @Nullable ArrayList<String> noteTags) {
        final Bundle args = new Bundle();
        args.putStringArrayList(ARG_MODULE_TAGS, moduleTags);
        args.putStringArrayList(ARG_NOTE_TAGS, noteTags);

        NoteTagsDialogFragment fragment = new NoteTagsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getFragmentComponent().inject(this);
        // initUi must run before attachView and loadData, because showTags writes into the
        // mFastAdapter that initUi creates.
        initUi();

        mPresenter.attachView(this);
        final ArrayList<String> moduleTags = getArguments().getStringArrayList(ARG_MODULE_TAGS);
        final ArrayList<String> noteTags = getArguments().getStringArrayList(ARG_NOTE_TAGS);
        // Without module tags nothing is loaded, and the list stays empty.
        if (moduleTags != null) {
            mPresenter.loadData(moduleTags, noteTags);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching first stops late presenter results from reaching a view that is being
        // destroyed.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_note_tags;
    }

    @Override
    protected Integer getTitle() {
        return R.string.note_tags_dialog_title;
    }

    @Override
    protected int getPositiveButtonName() {
        return R.string.note_dialog_action_done;
    }

    @Override
    protected void onPositiveSelected() {
        // Only the tag strings of the currently selected rows are returned; with none selected, an
        // empty list is still sent.
        ArrayList<String> selectedTags = new ArrayList<>();
        for (Object item :
                mFastAdapter.getExtension(SelectExtension.class).getSelectedItems()) {
            NoteTagViewModel tagVM = (NoteTagViewModel) item;
            selectedTags.add(tagVM.getNoteTag());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_SELECTED_TAGS, selectedTags);
        Intent intent = new Intent().putExtras(bundle);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();
    }

    @Override
    public void showTags(@NonNull List<NoteTagViewModel> tags) {
        mFastAdapter.setNewList(tags);
    }

    @Override
    public void showError(@NonNull String error) {
        ActivityUtil.showSnackbar(getView(), error);
    }

    private void initUi() {
        mFastAdapter = new FastItemAdapter<>();
        // A tap toggles a row's selection, several rows may be selected at once, and a long press
        // does not select.
        mFastAdapter.withSelectable(true)
                .withMultiSelect(true)
                .withSelectOnLongClick(false);

        mRvNoteTags.setAdapter(mFastAdapter);
        mRvNoteTags.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
