/*
 * Shows one update post in a WebView inside the detail pager. Its arguments carry the post id and
 * module id. Once the activity is created it injects its presenter, attaches itself as the view
 * and requests the post; the presenter calls back showUpdatePost or showError. The post is marked
 * as read either when the pager selects this page or when content arrives while the page is
 * already visible.
 */
package com.lanvovia.anyevent.ui.updates.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanvovia.anyevent.AnyEventWebViewClient;
import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.lanvovia.anyevent.util.UpdateDateTimeFormatter;
import com.tipmedcom.cony.mobile.R;

public class UpdatePostDetailFragment extends BaseFragment implements UpdatePostDetailView {

    private static final String ARG_UPDATE_POST_ID = "ARG_UPDATE_POST_ID";
    private static final String ARG_UPDATES_MODULE_ID = "ARG_UPDATES_MODULE_ID";

    UpdatePostDetailPresenter mPresenter;

    @BindView(R.id.wvUpdatePostContent)
    WebView mWvUpdatePostContent;

    /**
     * Arguments survive fragment recreation, unlike plain fields, so the ids are stored there.
     */
    public static UpdatePostDetailFragment newInstance(long updatePostId, long moduleId) {
        UpdatePostDetailFragment updatePostDetailFragment = new UpdatePostDetailFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_UPDATE_POST_ID, updatePostId);
        args.putLong(ARG_UPDATES_MODULE_ID, moduleId);
        updatePostDetailFragment.setArguments(args);
        return updatePostDetailFragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void showUpdatePost(@NonNull UpdatePost updatePost) {
        String title = updatePost.getTitle();
        // Only the title is HTML-encoded before going into the header format string; a null title
        // is passed as null.
        String updatePostHeader = getString(R.string.update_header,
                title != null ? TextUtils.htmlEncode(title) : null,
                UpdateDateTimeFormatter.formatDateTime(requireContext(), updatePost.getScheduledSendTime()));

        mWvUpdatePostContent.getSettings().setJavaScriptEnabled(true);
        mWvUpdatePostContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // The page is the header, two line breaks, then the post message as HTML.
        String htmlContent = updatePostHeader + "<br/><br/>" + updatePost.getMessage();

        ThemeManager.applyFontWithData(
                mWvUpdatePostContent,
                htmlContent,
                PaletteHolder.getPalette().getFont());

        // Covers a page that was already on screen before its content loaded, when the activity's
        // page-change callback found no fragment yet.
        if (getUserVisibleHint()) {
            onMarkAsRead();
        }
    }

    @Override
    public void showLoadingProgress() {
    }

    @Override
    public void hideLoadingProgress() {
    }

    @Override
    public void showError(@NonNull String message) {
        View rootView = getView();
        if (rootView != null) {
            // The retry action reruns loadData; the null check skips the snackbar once the view is
            // gone.
            ActivityUtil.createRetrySupportSnackbar(rootView, message, v -> loadData()).show();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_update_post;
    }

    @Override
    public void onDestroyView() {
        // Detaching first stops the presenter from calling back into a view that is being torn
        // down.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must precede attachView and loadData, since mPresenter is null until then.
        getFragmentComponent().inject(this);
        mWvUpdatePostContent.setWebViewClient(new AnyEventWebViewClient());
        mPresenter.attachView(this);
        loadData();
    }

    public void onMarkAsRead() {
        mPresenter.markAsRead();
    }

    private void loadData() {
        mPresenter.loadData(getArguments().getLong(ARG_UPDATE_POST_ID));
    }
}
