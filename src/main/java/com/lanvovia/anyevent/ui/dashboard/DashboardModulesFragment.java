/*
 * Shows a conference's modules, either as a grid at the top level or as a divided vertical list
 * under a folder header when a parent module is given, and turns taps on modules into screen
 * changes. The presenter loads modules and calls back showModules, showModulesEmpty, showError or
 * one of the navigate methods, which start activities, show a dialog, open a deep link or forward
 * to the host through ModuleCallbacks. The call order matters: onAttach requires the host to
 * implement ModuleCallbacks. onActivityCreated injects the presenter, attaches the view, reads the
 * arguments, builds the list and creates the change listener. onResume reloads modules and starts
 * listening for changes, onPause stops listening, and onDestroyView detaches the presenter.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.ReservationDraft;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.modules.weblinks.presentation.WebLinkListActivity;
import com.lanvovia.anyevent.ui.agenda.AgendaActivity;
import com.lanvovia.anyevent.ui.attendees.AttendeeListActivity;
import com.lanvovia.anyevent.ui.base.AllModulesChangesListener;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.discussions.threads.DiscussionThreadListActivity;
import com.lanvovia.anyevent.ui.info.InfoActivity;
import com.lanvovia.anyevent.ui.list.assets.AssetsActivity;
import com.lanvovia.anyevent.ui.list.items.ListModuleActivity;
import com.lanvovia.anyevent.ui.localarea.LocalAreaActivity;
import com.lanvovia.anyevent.ui.notes.NotesActivity;
import com.lanvovia.anyevent.ui.resources.ResourcesActivity;
import com.lanvovia.anyevent.ui.schedule.ScheduleModuleActivity;
import com.lanvovia.anyevent.ui.schedule.edit.EventEditActivity;
import com.lanvovia.anyevent.ui.updates.list.UpdatePostListActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.DeepLinks;
import com.lanvovia.anyevent.util.IntentUtil;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

import timber.log.Timber;

/**
 * Arguments and the parcelables read from them are used without null checks, so instances must be
 * created through newInstance.
 */
@SuppressWarnings("ConstantConditions")
public class DashboardModulesFragment extends BaseFragment implements DashboardModulesView {

    /**
     * Bundle keys. The parent module entry may hold null, which selects the top-level grid.
     */
    private static final String ARG_CONFERENCE = "ARG_CONFERENCE";
    private static final String ARG_PARENT_MODULE = "ARG_PARENT_MODULE";

    /**
     * These fields and the back button click are assigned by DashboardModulesFragment_ViewBinding.
     * They are null after unbinding.
     */
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(android.R.id.empty) TextView mEmptyView;
    @BindView(R.id.tvModuleFolderTitle) TextView mTvModuleFolderTitle;
    @BindView(R.id.moduleFolderPanel) ViewGroup mModuleFolderPanel;
    /**
     * Package-private so DashboardModulesFragment_MembersInjector can assign it. It is null until
     * inject runs in onActivityCreated.
     */
    DashboardModulesPresenter mPresenter;
    /**
     * Created in initViews. Every showModules call replaces its whole contents.
     */
    private FastItemAdapter<BaseModuleViewModel> mAdapter;
    /**
     * Created in onActivityCreated for the conference id, and started or stopped on each resume or
     * pause.
     */
    private AllModulesChangesListener mModulesChangesListener;

    private Conference mConference;
    private ModuleCallbacks mCallbacks;

    /**
     * Passing a null parentModule shows the top-level modules. Passing a module shows its children
     * in a list with that module's name as the title.
     */
    public static DashboardModulesFragment newInstance(@NonNull Conference conference, @Nullable Module parentModule) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_CONFERENCE, conference);
        arguments.putParcelable(ARG_PARENT_MODULE, parentModule);
        DashboardModulesFragment fragment = new DashboardModulesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dashboard_modules;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ModuleCallbacks. The cast failure is thrown again with a message
        // that names the host context.
        try {
            mCallbacks = (ModuleCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ModuleCallbacks");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before attachView, because mPresenter is null until then.
        getFragmentComponent().inject(this);
        mPresenter.attachView(this);
        mConference = getArguments().getParcelable(ARG_CONFERENCE);
        // mConference has to be set before initViews, because the grid column count reads its
        // module icon size.
        initViews(getArguments().getParcelable(ARG_PARENT_MODULE));

        mModulesChangesListener = new AllModulesChangesListener(mConference.getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the list is fresh after returning from a module screen. The
        // listener repeats the same request whenever the conference's modules change.
        mPresenter.getModules(mConference.getId(), getParentModuleId());
        mModulesChangesListener.startListening(requireContext(), () -> {
            mPresenter.getModules(mConference.getId(), getParentModuleId());
        });
    }

    @Override
    public void onPause() {
        // Stops before super.onPause, pairing with startListening in onResume so the listener is
        // registered only while the fragment is resumed.
        mModulesChangesListener.stopListening(requireContext());
        super.onPause();
    }

    @Override
    public void showModules(@NonNull List<BaseModuleViewModel> modules) {
        mAdapter.setNewList(modules);
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showModulesEmpty() {
        // The adapter keeps its previous items; they are only hidden until the next showModules.
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(@NonNull String errorMessage) {
        // Needs a created view, so this only works between view creation and onDestroyView.
        ActivityUtil.showSnackbar(getView(), errorMessage);
    }

    @Override
    public void navigateToModule(@NonNull Module module) {
        ModuleType type = module.getType();
        // Most types start their activity directly. SCHEDULE, LISTS, WEBLINKS and QUIZ go through
        // the presenter, which answers with a later navigate call. GROUPS does nothing, and other
        // types are only logged at debug level.
        switch (type) {
            case UPDATES:
                startActivity(UpdatePostListActivity.getStartIntent(requireContext(), module));
                break;
            case GROUPS:
                break;
            case SCHEDULE:
                mPresenter.navigateToScheduleModule(module);
                break;
            case ATTENDEES:
                startActivity(AttendeeListActivity.getStartIntent(requireContext(), module));
                break;
            case DISCUSSIONS:
                startActivity(DiscussionThreadListActivity.getStartIntent(requireContext(), module));
                break;
            case INFO:
                startActivity(InfoActivity.getStartIntent(requireContext(), module));
                break;
            case RESOURCES:
                startActivity(ResourcesActivity.getStartIntent(requireContext(), module));
                break;
            case MY_AGENDA:
                startActivity(AgendaActivity.getStartIntent(requireContext(), module));
                break;
            case NOTES:
                startActivity(NotesActivity.getStartIntent(requireContext(), module));
                break;
            case LOCAL_AREA:
                startActivity(LocalAreaActivity.getStartIntent(requireContext(), module));
                break;
            case LISTS:
                mPresenter.navigateToListModule(module);
                break;
            case WEBLINKS:
                mPresenter.navigateToWebLinksModule(module);
                break;
            case QUIZ:
                mPresenter.onQuizModuleClicked(module);
                break;
            default:
                Timber.d("Unknown type of module: %s", type.toString());
        }
    }

    @Override
    public void navigateToChildModules(@NonNull Module parentModule) {
        // Folder-like modules are not opened here; the host activity receives the parent and
        // decides how to show its children.
        mCallbacks.onNavigateToChildModules(parentModule);
    }

    @Override
    public void navigateToAssets(@NonNull Long assetsModuleId) {
        startActivity(AssetsActivity.getStartIntent(requireContext(), assetsModuleId.longValue()));
    }

    @Override
    public void navigateToListModule(@NonNull Module conyModule) {
        startActivity(ListModuleActivity.getStartIntent(requireContext(), conyModule));
    }

    @Override
    public void navigateToScheduleModule(@NonNull Module conyModule) {
        startActivity(ScheduleModuleActivity.getStartIntent(requireContext(), conyModule));
    }

    @Override
    public void navigateToDraftReservationEditor(@NonNull ReservationDraft reservationDraft) {
        // The editor is opened on the draft's schedule module and draft id. The two trailing flags
        // are passed as false and true, with their meaning set by
        // EventEditActivity.getStartIntent.
        ScheduleModule scheduleModule = reservationDraft.getScheduleModule();
        startActivity(EventEditActivity.getStartIntent(
                requireContext(),
                scheduleModule.getId().longValue(),
                scheduleModule.getType(),
                reservationDraft.getDraft().getId(),
                false,
                true
        ));
    }

    @Override
    public void showRedirectDisclaimer(@NonNull CharSequence disclaimerText, @NonNull String originalUrl) {
        // The negative button only dismisses. The positive button hands the original URL back to
        // the presenter, which then calls one of the browser navigation methods.
        new AlertDialog.Builder(getContext())
                .setMessage(disclaimerText)
                .setNegativeButton(R.string.web_links_disclaimer_negative_btn, (dialog, button) -> dialog.dismiss())
                .setPositiveButton(R.string.web_links_disclaimer_positive_btn, (dialog, button) -> mPresenter.onDisclaimerAccepted(originalUrl))
                .create().show();
    }

    @Override
    public void navigateToInternalBrowser(@NonNull String url) {
        startActivity(BrowserActivity.getStartIntent(requireContext(), url));
    }

    @Override
    public void navigateToExternalBrowser(@NonNull String url) {
        Intent intent = IntentUtil.getBrowserStartIntent(url);
        // If no installed app can handle the browser intent, nothing happens, rather than
        // startActivity throwing ActivityNotFoundException.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void navigateToWebLinksModule(long moduleId, @NonNull String moduleName) {
        startActivity(WebLinkListActivity.getStartIntent(requireContext(), moduleId, moduleName));
    }

    @Override
    public void navigateToDeepLink(@NonNull String deepLink) {
        DeepLinks.openDeepLink(requireContext(), deepLink);
    }

    @Override
    public void onDestroyView() {
        // Detaches before the view is torn down so the presenter stops calling back into views
        // that are being released.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onSyncCompleted(long conferenceId) {
        super.onSyncCompleted(conferenceId);
        // After a sync, the presenter receives the same parent id as onResume uses, so it
        // refreshes the same level of the module tree.
        mPresenter.onSyncCompleted(conferenceId, getParentModuleId());
    }

    @OnClick(R.id.ibBack)
    public void backClick() {
        mCallbacks.onBackClick();
    }

    @Nullable
    private Long getParentModuleId() {
        // Read again from the arguments on each call instead of being cached. A null module gives
        // a null id, which means the top level.
        Module parentModule = getArguments().getParcelable(ARG_PARENT_MODULE);
        return parentModule != null ? parentModule.getId() : null;
    }

    private void initViews(@Nullable Module parentModule) {
        Context context = requireContext();

        // Top level uses a grid sized by icon size with the folder panel hidden. A parent module
        // gets a vertical list with dividers and its name shown in the folder panel.
        if (parentModule == null) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, getColumnsCount()));
            mModuleFolderPanel.setVisibility(View.GONE);
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
            mModuleFolderPanel.setVisibility(View.VISIBLE);
            mTvModuleFolderTitle.setText(parentModule.getName());
        }

        mAdapter = new FastItemAdapter<>();
        mRecyclerView.setAdapter(mAdapter);

        // Fixed size tells the RecyclerView that its own size does not depend on adapter content.
        // Removing the item animator makes setNewList refreshes redraw without change animations.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(null);
    }

    private int getColumnsCount() {
        Resources res = getResources();
        // Maps icon size to a column count from integer resources, and any unmatched size uses the
        // medium count. For example, LARGE reads modules_large_columns_count.
        switch (mConference.getModuleIconSize()) {
            case SMALL:
                return res.getInteger(R.integer.modules_small_columns_count);
            case MEDIUM:
                return res.getInteger(R.integer.modules_medium_columns_count);
            case LARGE:
                return res.getInteger(R.integer.modules_large_columns_count);
            default:
                return res.getInteger(R.integer.modules_medium_columns_count);
        }
    }

    /**
     * Contract the host activity must implement; it is checked in onAttach.
     */
    interface ModuleCallbacks {
        void onBackClick();
        void onNavigateToChildModules(@NonNull Module parentModule);
    }
}
