/*
 * Displays one list item and the events linked to it, acting as the view that the presenter
 * drives. Once the activity exists it injects dependencies, sets up the events list with its
 * adapter, attaches to the presenter and asks it to load by the ids in its arguments. The
 * presenter then answers through showItem, showItemEvents or showError. showItem stores the model
 * in mItem, which the avatar click and avatar loading both read, so tapping the avatar before data
 * arrives does nothing. The presenter is detached in onDestroy.
 */
package com.lanvovia.anyevent.ui.list.details;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.ListModule;
import com.lanvovia.anyevent.ui.attendees.ModuleEventViewModel;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.gallery.FullscreenImageGalleryActivity;
import com.lanvovia.anyevent.ui.gallery.GalleryImage;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.ViewUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

public class ItemDetailsFragment extends BaseFragment implements ItemView {

    private static final String ARG_ITEM_ID = "ARG_ITEM_ID";
    private static final String ARG_MODULE_ID = "ARG_MODULE_ID";

    /**
     * The ids travel in the fragment arguments, which the framework keeps across recreation;
     * loadItemData reads them back with the same keys.
     */
    public static ItemDetailsFragment newInstance(long itemId, long moduleId) {
        final Bundle args = new Bundle();
        args.putLong(ARG_ITEM_ID, itemId);
        args.putLong(ARG_MODULE_ID, moduleId);

        ItemDetailsFragment fragment = new ItemDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    ItemPresenter mPresenter;

    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.ivAvatar)
    ImageView mIvAvatar;
    @BindView(R.id.llFieldsContainer)
    LinearLayout mLlFieldsContainer;

    @BindView(R.id.tvSchedule)
    TextView mTvSchedule;
    @BindView(R.id.rvScheduleModules)
    RecyclerView mRvEvents;

    /**
     * Null until the presenter delivers the item; showDialog returns early while it is null.
     */
    private ListItemModel mItem;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_item_details;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        // Injection must come before attachView because mPresenter is unset until then. initUI
        // must run before loading so that showItemEvents finds the adapter it casts.
        getFragmentComponent().inject(this);
        initUI();

        mPresenter.attachView(this);
        loadItemData();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super so that results arriving later are dropped by its
        // isViewAttached checks.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow that the activity enables acts as back and closes the screen.
        if (android.R.id.home == item.getItemId()) {
            requireActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void showItem(@NonNull ListItemModel item) {
        // Kept so that the avatar click and loadAvatar can read the item later.
        mItem = item;

        ListItem listItem = mItem.getListItem();
        final String listItemName = listItem.getName();

        ListModule module = listItem.getModule();
        // The item name serves as the analytics screen name, paired with the id of the item's
        // module.
        mAnalyticsLogger.logViewScreen(listItemName, module.getId());

        requireActivity().setTitle(listItemName);

        mTvName.setText(listItemName);
        loadAvatar();

        // The module's field definitions are combined with the item's text values and filters to
        // build the field rows inside the container; the model allows either collection to be
        // null.
        ViewUtil.createFieldsViews(mLlFieldsContainer,
                module.getListFields(), mItem.getTextFieldValues(), mItem.getFilterCollection());
    }

    @Override
    public void showError(@NonNull String message) {
        ActivityUtil.showSnackbar(getView(), message);
    }

    @Override
    public void showItemEvents(@NonNull List<ModuleEventViewModel> items) {
        // An empty list hides both the heading and the list instead of showing an empty section.
        if (items.isEmpty()) {
            mTvSchedule.setVisibility(View.GONE);
            mRvEvents.setVisibility(View.GONE);
        } else {
            mTvSchedule.setVisibility(View.VISIBLE);

            // initUI installed this adapter, so the cast holds once onActivityCreated has run;
            // setNewList replaces any rows shown before.
            FastItemAdapter adapter = (FastItemAdapter) mRvEvents.getAdapter();
            adapter.setNewList(items);
            mRvEvents.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ivAvatar)
    public void showDialog() {
        if (mItem == null) {
            return;
        }
        ListItem item = mItem.getListItem();
        // Only an item with a non-empty avatar opens the fullscreen gallery. The same transition
        // name goes to the animation and to the gallery image, so the avatar animates into the new
        // screen.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(requireActivity(), mIvAvatar,
                            getString(R.string.transition_image));

            startActivity(FullscreenImageGalleryActivity
                    .getStartIntent(requireContext(), new GalleryImage(item.getName(),
                            item.getAvatar(), getString(R.string.transition_image))), options.toBundle());
        }
    }

    private void initUI() {
        final Context context = requireContext();

        mRvEvents.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        mRvEvents.addItemDecoration(dividerDecoration);
        mRvEvents.setHasFixedSize(true);

        final FastItemAdapter adapter = new FastItemAdapter<>();
        // Tapping a row opens that event's details screen by its event id; returning true marks
        // the click as handled.
        adapter.withOnClickListener((OnClickListener<ModuleEventViewModel>) (view, iAdapter, item, i) -> {
            startActivity(EventDetailsActivity.getStartIntent(context, item.getEventId()));
            return true;
        });

        mRvEvents.setAdapter(adapter);
    }

    private void loadItemData() {
        final Bundle args = getArguments();
        // Relies on the arguments set by newInstance.
        final long itemId = args.getLong(ARG_ITEM_ID);
        final long moduleId = args.getLong(ARG_MODULE_ID);
        mPresenter.loadData(itemId, moduleId);
    }

    @SuppressWarnings("ConstantConditions")
    private void loadAvatar() {
        final Context context = requireContext();
        final ListItem item = mItem.getListItem();
        // The placeholder drawn from the item name shows while the avatar loads. Glide caches the
        // avatar on disk and crops it to a circle before setting it.
        final TextDrawable placeholderDrawable = ViewUtil.createNamePlaceholder(item.getName());

        GlideApp.with(context)
                .load(item.getAvatar())
                .placeholder(placeholderDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(mIvAvatar);
    }
}
