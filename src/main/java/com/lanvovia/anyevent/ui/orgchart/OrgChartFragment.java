/*
 * Shows an organization chart as three horizontal snapping rows: supervisors on top, the current
 * level in the center, and the subordinates of the centered item at the bottom. The presenter
 * loads data and pushes lists back through showAtTop, showAtCenter and showAtBottom. A tap, or a
 * scroll settling in the top or center row, first shifts rows locally and then asks the presenter
 * for the new parents or children. Each row's FastAdapter wraps its content ItemAdapter between
 * two padding items so the first and last real items can reach the screen middle, which makes
 * every passed position global and shifted by one. mCenterSupervisor carries the centered item's
 * supervisor id so the next top list can center that supervisor.
 */
package com.lanvovia.anyevent.ui.orgchart;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.ui.attendees.AttendeeProfileActivity;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class OrgChartFragment extends BaseFragment implements OrgChartView {

    /**
     * Argument keys shared by newInstance and onActivityCreated.
     */
    static final String ARG_ATTENDEE_ID = "ARG_ATTENDEE_ID";

    /**
     * Present only when a field id was given, so containsKey tells absence apart from any stored
     * value.
     */
    static final String ARG_ATTENDEE_FIELD_ID = "ARG_ATTENDEE_FIELD_ID";

    @Inject
    OrgChartPresenter mPresenter;

    @BindView(R.id.rvTop)
    RecyclerView mRvTop;

    @BindView(R.id.rvCenter)
    RecyclerView mRvCenter;

    @BindView(R.id.rvBottom)
    RecyclerView mRvBottom;

    @BindView(R.id.pbLoading)
    View mProgressView;

    @BindView(R.id.tvViewProfile)
    TextView mTvViewProfile;

    /**
     * Reassigned in onActivityCreated to the padded adapter from setupAdapterPaddings; only that
     * instance is attached to a list.
     */
    private FastAdapter<IItem> mTopAdapter = new FastAdapter<>();

    private FastAdapter<IItem> mCenterAdapter = new FastAdapter<>();

    private FastAdapter<IItem> mBottomAdapter = new FastAdapter<>();

    /**
     * The ItemAdapters hold the real chart items of each row and sit in the middle of the padded
     * FastAdapter.
     */
    private ItemAdapter<IItem> mTopItemAdapter = new ItemAdapter<>();

    private ItemAdapter<IItem> mCenterItemAdapter = new ItemAdapter<>();

    private ItemAdapter<IItem> mBottomItemAdapter = new ItemAdapter<>();

    /**
     * Supervisor id of the item currently centered in the middle row, null until one is chosen;
     * showAtTop uses it to scroll that supervisor to the middle of the top row.
     */
    @Nullable
    private Long mCenterSupervisor;

    /**
     * A listener that auto selects the completely visible item in the center of the RecyclerView
     */
    private final RecyclerView.OnScrollListener mCenterItemsScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Fires once a scroll, including the snap helper's settle, comes to rest, so the
            // selection tracks whatever ends up in the middle.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                // Both are NO_POSITION when no item is fully visible, e.g. an empty or not yet
                // laid out list, and nothing is selected then.
                if (firstVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem != RecyclerView.NO_POSITION) {
                    // The item under the horizontal middle of the list is the centered one; with no
                    // view there, the middle of the fully visible range is used instead. Positions
                    // are global, so 0 is the left padding item.
                    View centerView = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2f, recyclerView.getHeight() / 2f);
                    int centerPosition = centerView != null
                            ? recyclerView.getChildAdapterPosition(centerView)
                            : firstVisibleItem + (lastVisibleItem - firstVisibleItem) / 2;

                    SelectExtension<IItem> selectExtension = mCenterAdapter.getExtension(SelectExtension.class);
                    // Clear and then select to keep a single selection; false keeps the adapter's
                    // click listener from being invoked again.
                    selectExtension.deselect();
                    selectExtension.select(centerPosition, false);

                    // Reads back the just-selected item so its children load into the bottom row.
                    IItem selectedItem = selectExtension.getSelectedItems().iterator().next();
                    proceedCenterItemSelected((OrgChartItemViewModel) selectedItem);
                }
            }
        }
    };

    /**
     * A listener that auto selects the completely visible item in the center of the RecyclerView
     */
    private final RecyclerView.OnScrollListener mTopItemsScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                if (firstVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem != RecyclerView.NO_POSITION) {
                    // Same rule as the center row: the item under the middle of the list, else the
                    // middle of the fully visible range, e.g. first 1, last 3 gives 2.
                    View centerView = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2f, recyclerView.getHeight() / 2f);
                    int centerPosition = centerView != null
                            ? recyclerView.getChildAdapterPosition(centerView)
                            : firstVisibleItem + (lastVisibleItem - firstVisibleItem) / 2;

                    IItem selectedItem = mTopAdapter.getItem(centerPosition);
                    // The padding items at either end are not chart items, so settling on one
                    // leaves the selection and rows unchanged.
                    if (selectedItem instanceof OrgChartItemViewModel) {
                        SelectExtension<IItem> selectExtension = mTopAdapter.getExtension(SelectExtension.class);
                        selectExtension.deselect();
                        selectExtension.select(centerPosition, false);

                        OrgChartItemViewModel model = (OrgChartItemViewModel) selectedItem;
                        // Settling on a top item promotes the whole top row to the center, like a
                        // tap on it does.
                        proceedTopSelected(centerPosition, model);
                    }
                }
            }
        }
    };

    public static Fragment newInstance(long attendeeId,
                                       @Nullable Long fieldId) {
        Bundle arguments = new Bundle();
        arguments.putLong(ARG_ATTENDEE_ID, attendeeId);
        // Omitted when null so the fragment can detect absence with containsKey.
        if (fieldId != null) {
            arguments.putLong(ARG_ATTENDEE_FIELD_ID, fieldId);
        }

        Fragment fragment = new OrgChartFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_orgchart;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come before the presenter is used below.
        getFragmentComponent().inject(this);

        // Every row uses the same side padding, computed once from the display width.
        int paddingToCenteredItem = calculatePaddingToCenteredItem();

        setupTopList(paddingToCenteredItem);
        setupCenterList(paddingToCenteredItem);
        setupBottomList(paddingToCenteredItem);

        mTvViewProfile.setTextColor(PaletteHolder.getPalette().getPrimaryColor());

        // The view is attached before loadChartData so results have somewhere to go.
        mPresenter.attachView(this);

        Bundle arguments = getArguments();
        Long fieldId = null;
        if (arguments.containsKey(ARG_ATTENDEE_FIELD_ID)) {
            fieldId = arguments.getLong(ARG_ATTENDEE_FIELD_ID);
        }
        mPresenter.loadChartData(arguments.getLong(ARG_ATTENDEE_ID), fieldId);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first so no results arrive after the bound views are cleared;
        // the scroll listeners are removed from the two rows that got them.
        mPresenter.detachView();
        mRvCenter.removeOnScrollListener(mCenterItemsScrollListener);
        mRvTop.removeOnScrollListener(mTopItemsScrollListener);
        super.onDestroyView();
    }

    @Override
    public void showAtTop(@NonNull List<OrgChartItemViewModel> items) {
        // Only center-row items get the fade flag set to true; top and bottom items have it
        // cleared.
        setFadeAllowed(false, items);

        mTopItemAdapter.setNewList(new ArrayList<>(items));
        if (mCenterSupervisor != null) {
            // A probe item with only the attendee id set is used to find the supervisor's global
            // position in the top row.
            int supervisorPosition = mTopAdapter.getPosition(new OrgChartItemViewModel().withAttendeeId(mCenterSupervisor.longValue()));
            centerItemByGlobalPosition(supervisorPosition, mRvTop);
        }
    }

    @Override
    public void showAtCenter(@NonNull List<OrgChartItemViewModel> items) {
        setFadeAllowed(true, items);

        mCenterItemAdapter.setNewList(new ArrayList<>(items));

        SelectExtension<IItem> selectExtension = mCenterAdapter.getExtension(SelectExtension.class);
        Set<Integer> selections = selectExtension.getSelections();
        // If a center selection survives the new list, its item stays centered and supplies the
        // supervisor. Otherwise the first real item is centered, at global position 1 because
        // index 0 is the left padding.
        if (!selections.isEmpty()) {
            Integer selectedPosition = selections.iterator().next();
            mCenterSupervisor = ((OrgChartItemViewModel) mCenterAdapter.getItem(selectedPosition)).getSupervisorId();
            centerItemByGlobalPosition(selectedPosition, mRvCenter);
        } else {
            if (mCenterItemAdapter.getAdapterItemCount() > 0) {
                mCenterSupervisor = ((OrgChartItemViewModel) mCenterItemAdapter.getAdapterItem(0)).getSupervisorId();
                centerItemByGlobalPosition(mCenterItemAdapter.getGlobalPosition(0), mRvCenter);
            }
        }
    }

    @Override
    public void showAtBottom(@NonNull List<OrgChartItemViewModel> items) {
        setFadeAllowed(false, items);
        // The bottom row is replaced without scrolling or selecting anything.
        mBottomItemAdapter.setNewList(new ArrayList<>(items));
    }

    @Override
    public void showError(@NonNull String error) {
        // A failed load also ends the loading state before the message is shown.
        hideLoadingProgress();
        ActivityUtil.showSnackbar(getView(), error);
    }

    @Override
    public void showLoadingProgress() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        mProgressView.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvViewProfile)
    void showAttendeeProfile() {
        // The profile opened is the one selected in the center row; with no selection the tap does
        // nothing.
        SelectExtension<IItem> extension = mCenterAdapter.getExtension(SelectExtension.class);
        Set<IItem> selectedItems = extension.getSelectedItems();
        if (!selectedItems.isEmpty()) {
            OrgChartItemViewModel selectedItem = ((OrgChartItemViewModel) selectedItems.iterator().next());

            long attendeeId = selectedItem.getAttendeeId();
            // The id goes in both as the attendee and as a one-element id array.
            startActivity(AttendeeProfileActivity.getStartIntent(
                    getContext(),
                    selectedItem.getModuleId(),
                    attendeeId,
                    new long[]{attendeeId}));
        }
    }

    /**
     * Scrolls so the item at position lands in the middle. The width of the first fully visible
     * item is used as the item width, giving offset = (list width − item width) / 2, e.g. 1080 px
     * and 200 px give 440 px from the left edge. With no fully visible item it falls back to a
     * plain scroll without centering.
     */
    private static void scrollCentered(@NonNull LinearLayoutManager layoutManager,
                                       int position,
                                       @NonNull RecyclerView recyclerView) {
        int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisiblePosition != RecyclerView.NO_POSITION) {
            // Get the first visible view to measure the item width
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(firstVisiblePosition);
            // Calculating the offset for the item to be in the center
            int offset = (recyclerView.getWidth() - holder.itemView.getWidth()) / 2;

            layoutManager.scrollToPositionWithOffset(position, offset);
        } else {
            layoutManager.scrollToPosition(position);
        }
    }

    /**
     * Returns the side padding that lets an item sit in the middle: (display width − item size) /
     * 2, e.g. 1080 px and 200 px give 440 px. It uses the full display width, so it matches lists
     * that span the screen.
     */
    private int calculatePaddingToCenteredItem() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int itemSize = getResources().getDimensionPixelSize(R.dimen.orgchart_item_size);

        return (size.x - itemSize) / 2;
    }

    private void setupTopList(int paddingToCenteredItem) {
        // The padded adapter replaces the field before it is configured and attached.
        mTopAdapter = setupAdapterPaddings(paddingToCenteredItem, mTopItemAdapter);

        // Single selection that can't be cleared by tapping again, and the item is redrawn when
        // its selection changes.
        mTopAdapter
                .withMultiSelect(false)
                .withSelectWithItemUpdate(true)
                .withSelectable(true)
                .withAllowDeselection(false)
                .withOnClickListener((v, adapter, item, position) -> {
                    proceedTopSelected(position, (OrgChartItemViewModel) item);
                    return true;
                });

        mRvTop.setAdapter(mTopAdapter);
        mRvTop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvTop.addOnScrollListener(mTopItemsScrollListener);

        // Snapping settles every fling on one item, which is what the idle-state scroll listener
        // reacts to.
        new LinearSnapHelper().attachToRecyclerView(mRvTop);
    }

    /**
     * The top row is moved down before centering so the center list already holds those items;
     * position stays valid because both rows have one left padding item. mCenterSupervisor is set
     * before the parents load so showAtTop can center that supervisor. Parents refill the top row
     * and children refill the bottom row.
     */
    private void proceedTopSelected(int position, @NonNull OrgChartItemViewModel model) {
        moveContentFromTopToCenter();
        centerItemByGlobalPosition(position, mRvCenter);

        mCenterSupervisor = model.getSupervisorId();
        mPresenter.loadParentsOf(model);
        mPresenter.loadChildrenOf(model);
    }

    private void moveContentFromTopToCenter() {
        // Copied before the top adapter is emptied, so the center keeps the items.
        List<IItem> topItems = new ArrayList<>(mTopItemAdapter.getAdapterItems());
        setFadeAllowed(true, topItems);

        // place top-level items at the center position
        mCenterItemAdapter.setNewList(topItems);
        // and empty the list at the top
        mTopItemAdapter.setNewList(new ArrayList<>(0));
    }

    private void setupBottomList(int paddingToCenteredItem) {
        mBottomAdapter = setupAdapterPaddings(paddingToCenteredItem, mBottomItemAdapter);

        mBottomAdapter
                .withMultiSelect(false)
                .withSelectWithItemUpdate(true)
                .withSelectable(true)
                .withAllowDeselection(false)
                .withOnClickListener((v, adapter, item, position) -> {
                    OrgChartItemViewModel selectedAttendee = (OrgChartItemViewModel) item;

                    // A probe item with only the supervisor's id finds the tapped item's
                    // supervisor among the center items. The adapter-relative result is
                    // NO_POSITION when the supervisor is absent.
                    OrgChartItemViewModel query = new OrgChartItemViewModel().withAttendeeId(selectedAttendee.getSupervisorId());
                    int supervisorPosition = mCenterItemAdapter.getAdapterPosition(query);
                    if (supervisorPosition == RecyclerView.NO_POSITION) {
                        Timber.w("No position determined for a supervisor of selectedAttendee=%s supervisorId=%s",
                                selectedAttendee.getAttendeeId(),
                                selectedAttendee.getSupervisorId());
                        // Without a matching supervisor the rows are left untouched and the click
                        // isn't consumed.
                        return false;
                    }
                    OrgChartItemViewModel eventOrganizer = (OrgChartItemViewModel) mCenterItemAdapter.getAdapterItem(supervisorPosition);
                    mCenterSupervisor = eventOrganizer.getSupervisorId();

                    // The center row moves up and the bottom row moves into the center. The tapped
                    // item is centered at its same global position. The old supervisor is then
                    // located again in the top row and centered there.
                    moveContentFromBottomToCenter();
                    centerItemByGlobalPosition(position, mRvCenter);
                    int topPosition = mTopAdapter.getPosition(eventOrganizer);
                    centerItemByGlobalPosition(topPosition, mRvTop);

                    // Only children load, since the parents are already in the top row.
                    mPresenter.loadChildrenOf(selectedAttendee);
                    return true;
                });

        // This row gets no scroll listener, so it changes selection only on a tap.
        mRvBottom.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvBottom.setAdapter(mBottomAdapter);

        new LinearSnapHelper().attachToRecyclerView(mRvBottom);
    }

    private void moveContentFromBottomToCenter() {
        // The top row takes the center items first, before the center list is replaced below.
        List<IItem> topItems = mCenterItemAdapter.getAdapterItems();
        setFadeAllowed(false, topItems);

        // move everything from the center to the top
        mTopItemAdapter.setNewList(new ArrayList<>(topItems));

        // deselect items in the top adapter
        mTopAdapter.getExtension(SelectExtension.class).deselect();

        // move items from the bottom to the center
        List<IItem> bottomItems = new ArrayList<>(mBottomItemAdapter.getAdapterItems());
        setFadeAllowed(true, bottomItems);

        // The copied bottom items become the center content before the bottom is emptied.
        mCenterItemAdapter.setNewList(bottomItems);

        // and empty the bottom Recycler View
        mBottomItemAdapter.setNewList(new ArrayList<>(0));
    }

    private void setupCenterList(int paddingToCenteredItem) {
        mCenterAdapter = setupAdapterPaddings(paddingToCenteredItem, mCenterItemAdapter);

        mCenterAdapter
                .withMultiSelect(false)
                .withSelectWithItemUpdate(true)
                .withSelectable(true)
                .withAllowDeselection(false)
                .withOnClickListener((v, adapter, item, position) -> {
                    // Tapping a center item centers it and loads its children; the top row stays
                    // as it is.
                    centerItemByGlobalPosition(position, mRvCenter);
                    proceedCenterItemSelected((OrgChartItemViewModel) item);
                    return true;
                });

        mRvCenter.setAdapter(mCenterAdapter);
        mRvCenter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvCenter.addOnScrollListener(mCenterItemsScrollListener);

        new LinearSnapHelper().attachToRecyclerView(mRvCenter);
    }

    /**
     * Loads only the bottom row; the top row is not reloaded.
     */
    private void proceedCenterItemSelected(@NonNull OrgChartItemViewModel model) {
        mPresenter.loadChildrenOf(model);
        mCenterSupervisor = model.getSupervisorId();
    }

    /**
     * Creates a new adapter with paddings on each side
     * to make selected item centered between them
     *
     * @param paddingToCenteredItem padding for both sides
     * @param itemAdapter           adapter with the actual content
     * @return a {@link FastAdapter} with the paddings
     */
    private FastAdapter<IItem> setupAdapterPaddings(int paddingToCenteredItem, @NonNull ItemAdapter<IItem> itemAdapter) {
        ItemAdapter<IItem> leftPadding = new ItemAdapter<>();
        ItemAdapter<IItem> rightPadding = new ItemAdapter<>();
        // The order fixes global positions: the left padding is 0, content starts at 1, and the
        // right padding follows the last item, e.g. 3 items occupy 1 to 3 and the right padding is
        // 4.
        FastAdapter<IItem> adapter = FastAdapter.with(Arrays.asList(leftPadding, itemAdapter, rightPadding));

        leftPadding.add(new PaddingViewModel().withLeftPadding(paddingToCenteredItem));
        rightPadding.add(new PaddingViewModel().withRightPadding(paddingToCenteredItem));
        return adapter;
    }

    /**
     * Centers an item on the screen.
     * <p>
     * The list should already apply paddings to each side to make item centered
     *
     * @param position global position of the item in the list
     * @param list     a list to center
     * @see #setupAdapterPaddings(int, ItemAdapter)
     */
    private void centerItemByGlobalPosition(int position, RecyclerView list) {
        // The delay gives the list time to lay out newly set items before scrollCentered measures
        // a visible child.
        LinearLayoutManager llm = (LinearLayoutManager) list.getLayoutManager();
        // Scroll after a short delay
        list.postDelayed(() -> scrollCentered(llm, position, list), 200);
    }

    /**
     * Non-chart items such as the paddings are skipped.
     */
    private void setFadeAllowed(boolean isAllowed, @NonNull List<? extends IItem> items) {
        for (IItem item : items) {
            if(item instanceof OrgChartItemViewModel) {
                ((OrgChartItemViewModel) item).setFadeAllowed(isAllowed);
            }
        }
    }
}
