/*
 * Shows a module's web links in a searchable list and carries out whatever the presenter decides.
 * onActivityCreated injects the presenter, builds the list and its adapter, attaches itself as the
 * view and requests data for the module id stored in the arguments. The presenter then calls back
 * into the show and navigate methods. Typed search text filters the list through the presenter's
 * searchFor. A click collapses the search field and hands the item and the adapter's current items
 * to the presenter. onDestroyView detaches the presenter so late results no longer touch the view.
 */
package com.lanvovia.anyevent.modules.weblinks.presentation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.modules.browser.presentation.Link;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.DeepLinks;
import com.lanvovia.anyevent.util.IntentUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class WebLinkListFragment extends BaseFragment implements SearchView.OnQueryTextListener,
        WebLinkListView {

    @BindView(R.id.rvWebLinks)
    RecyclerView mRvWebLinks;
    @BindView(android.R.id.empty)
    TextView mEmptyView;
    @BindView(R.id.pbLoading)
    ProgressBar mPbLoading;

    @Inject
    WebLinkListPresenter mPresenter;

    private MenuItem mSearchItem;
    /**
     * Created in initUi, so showWebLinks and onQueryTextChange depend on onActivityCreated having
     * run first.
     */
    private FastItemAdapter<WebLinkViewModel> mAdapter;

    /**
     * The module id travels in the arguments bundle so the fragment keeps it across recreation;
     * loadData reads it back under the same key.
     */
    public static WebLinkListFragment newInstance(long moduleId) {
        WebLinkListFragment fragment = new WebLinkListFragment();
        Bundle args = new Bundle();
        args.putLong("ARG_MODULE_ID", moduleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoadingProgress() {
        // Both the list and the empty view are hidden so only the spinner shows;
        // hideLoadingProgress hides just the spinner and leaves it to showWebLinks or
        // showEmptyView to reveal content.
        mPbLoading.setVisibility(View.VISIBLE);
        mRvWebLinks.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingProgress() {
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showError(@NonNull String error) {
        View rootView = getView();
        // The snackbar is only shown while the fragment still has a view; its retry action runs
        // loadData again for the same module id.
        if (rootView != null) {
            ActivityUtil.createRetrySupportSnackbar(rootView, error, v -> loadData()).show();
        }
    }

    @Override
    public void showWebLinks(@NonNull List<WebLinkViewModel> webLinks) {
        // setNewList replaces every item at once, and the list is made visible only after it has
        // been filled.
        mAdapter.setNewList(webLinks);
        mRvWebLinks.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        mRvWebLinks.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToInternalBrowser(@NonNull List<Link> links, int position) {
        Intent intent = BrowserActivity.getStartIntent(requireContext(), position, links);
        startActivity(intent);
    }

    @Override
    public void navigateToExternalBrowser(@NonNull String url) {
        Intent intent = IntentUtil.getBrowserStartIntent(url);
        // An app that can handle the URL must exist; otherwise the failure is only logged and
        // nothing visible happens.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Timber.e("No activity for resolving intent");
        }
    }

    @Override
    public void showRedirectDisclaimer(@NonNull CharSequence disclaimer, @NonNull String url) {
        // The negative button only closes the dialog; the positive one sends the URL back to the
        // presenter, which opens it externally if the view is still attached.
        new AlertDialog.Builder(requireContext())
                .setMessage(disclaimer)
                .setNegativeButton(R.string.web_links_disclaimer_negative_btn, (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.web_links_disclaimer_positive_btn, (dialog, i) -> mPresenter.onDisclaimerAccepted(url))
                .create()
                .show();
    }

    @Override
    public void navigateToDeepLink(@NonNull String deepLink) {
        DeepLinks.openDeepLink(requireContext(), deepLink);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web_link_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come first because attachView, loadData and the filter and click lambdas
        // all read mPresenter; attaching before loadData lets the presenter show the progress
        // spinner at once.
        getFragmentComponent().inject(this);
        initUi();
        setHasOptionsMenu(true);
        mPresenter.attachView(this);
        loadData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_web_links, menu);
        mSearchItem = menu.findItem(R.id.actionSearch);
        // The search view's listener is this fragment, so every text change filters the list
        // through onQueryTextChange.
        SearchView searchView = (SearchView) mSearchItem.getActionView();
        ThemeManager.applyFont(searchView, PaletteHolder.getPalette().getFont());
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since the list is
        // already filtered on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter runs the predicate set in initUi on every item; empty text keeps them all,
        // and "conf" keeps a link named "Conference Site" because matching ignores case.
        mAdapter.filter(newText);
        return true;
    }

    @Override
    public void onDestroyView() {
        // The menu item is released and the presenter detached before the views go away, so
        // presenter callbacks stop reaching a destroyed view.
        mSearchItem = null;
        mPresenter.detachView();
        super.onDestroyView();
    }

    private void loadData() {
        long moduleId = getArguments().getLong("ARG_MODULE_ID");
        mPresenter.loadData(moduleId);
    }

    private void initUi() {
        Context context = requireContext();
        mRvWebLinks.setLayoutManager(new LinearLayoutManager(context));
        mRvWebLinks.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // Items use the fixed layout declared by WebLinkViewModel, so the list does not resize as
        // its contents change.
        mRvWebLinks.setHasFixedSize(true);
        mAdapter = new FastItemAdapter<>();
        // The filter asks the presenter, so the matching rule lives in searchFor and both name and
        // URL are searched.
        mAdapter.getItemFilter().withFilterPredicate((item, constraint) -> mPresenter.searchFor(item, constraint));
        mAdapter.withOnClickListener((view, adapter, item, position) -> {
            // The expanded search field is collapsed before leaving; mSearchItem is set in
            // onCreateOptionsMenu.
            mSearchItem.collapseActionView();
            // The presenter receives the items the adapter holds at click time and uses their
            // order to build the internal browser's list.
            mPresenter.onLinkSelected(item, adapter.getAdapterItems());
            // Returning true marks the click as handled.
            return true;
        });
        mRvWebLinks.setAdapter(mAdapter);
    }
}
