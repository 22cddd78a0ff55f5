/*
 * Renders one Event as a FastAdapter list row that can be an expandable parent or a child of
 * another EventViewModel. The constructor takes the event, attendee and filters from EventFilters
 * and keeps only the color filters, sorted, to show as tags. The with... methods set display flags
 * and listeners, which take effect on the next bindView. bindView either rebinds every section or,
 * for the "parent_changed" payload, refreshes only the expand decoration; unbindView resets the
 * holder so a recycled row starts from a known state. CollapsedWidgetClickEvent toggles expansion
 * from the collapse icon and posts that payload, and row, tag, attend and reminder clicks go to
 * the two listener interfaces.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.EventNote;
import com.lanvovia.anyevent.data.model.EventOwner;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.data.model.FilterType;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.base.SquareTagViewModel;
import com.lanvovia.anyevent.util.EventDateTimeFormatter;
import com.lanvovia.anyevent.util.ThemeManager;
import com.lanvovia.anyevent.util.ViewUtil;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.expandable.ExpandableExtension;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Parent must be a FastAdapter item that is expandable, a sub item and clickable; bindChild checks
 * at run time whether it is also an EventViewModel.
 */
public class EventViewModel<Parent extends IItem & IExpandable & ISubItem & IClickable>
        extends EventSubItemViewModel<Parent, EventViewModel.ViewHolder> {

    /**
     * Read by every bind step without a null check, so it must be set before the row is bound.
     */
    private Event mEvent;
    /**
     * Null is handled as not attending: a full event shows the full label, otherwise an attend or
     * unattend button may show.
     */
    private EventAttendee mEventAttendee;

    /**
     * Holds only COLOR_FILTER values, in ascending choice sort order; fixed after construction and
     * used both for the tags and for equality.
     */
    private final List<FilterValue> mColorFilterValues;

    private OnItemClickListener mOnClickListener;
    private OnAttendControlsClickListener mOnAttendControlsClickListener;

    /**
     * Display flags, all false until a with... method sets them; they are read at bind time, not
     * stored in the views.
     */
    private boolean mShowSideSection;
    private boolean mCompactView;
    private String mCustomLocation;
    private boolean mShowLocationName;
    private boolean mShowParentName;
    private boolean mHasRequests;
    private boolean mAllowAttendEvent;

    public EventViewModel(@NonNull EventFilters eventFilters) {
        this.mEvent = eventFilters.getEvent();
        this.mEventAttendee = eventFilters.getEventAttendee();

        List<FilterValue> filters = eventFilters.getFilters();

        // A copy is filtered because CollectionUtils.filter removes non-matching elements in
        // place, which would otherwise change the EventFilters list.
        mColorFilterValues = new ArrayList<>();
        // A null filter list leaves the list empty, and bindTags then hides the tag row.
        if (filters != null) {
            mColorFilterValues.addAll(filters);
            CollectionUtils.filter(mColorFilterValues, value -> {
                FilterType filterType = value.getFilterType();
                return filterType.equals(FilterType.COLOR_FILTER);
            });
            // Integer.compare gives ascending order, so sort orders 3, 1, 2 end up as 1, 2, 3.
            Collections.sort(mColorFilterValues,
                    (filter1, filter2) -> Integer.compare(filter1.getChoiceSortOrder(), filter2.getChoiceSortOrder()));
        }

        // A row click goes to mOnClickListener when one is set; returning false reports the click
        // as not consumed.
        withOnItemClickListener((v, adapter, item, position) -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(EventViewModel.this);
            }
            return false;
        });
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        // The base class binds first; the sections below only adjust this row's own views.
        super.bindView(holder, payloads);

        // Only the expand state changed: refresh the parent decoration
        if (payloads != null && payloads.contains("parent_changed")) {
            // This path skips rebuilding the tag adapter and the text when only the expansion has
            // flipped.
            bindPartialParent(holder, isExpanded());
        } else {
            // Order matters: bindChild runs after bindParent so a child's bottom line and
            // noDivider tag win, and bindIcons runs before bindAttendControls because
            // hideAttendControls reads the icon row's visibility.
            bindParent(holder);
            bindChild(holder);
            bindName(holder);
            bindDate(holder);
            bindIcons(holder);
            bindAttendControls(holder);
            bindIndicator(holder);
            bindTags(holder);
            bindLocation(holder);
        }
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);

        // Every view, tag, adapter and listener that bindView may change is put back here, so a
        // recycled holder carries nothing from the previous event.
        holder.itemView.setTag(R.id.noDivider, false);

        holder.mParentDivider.setVisibility(View.GONE);

        // The top line becomes INVISIBLE rather than GONE, so it keeps its space while hidden.
        holder.mSideTopLine.setVisibility(View.INVISIBLE);
        holder.mSideBottomLine.setVisibility(View.GONE);
        holder.mLlEventSide.setVisibility(View.GONE);
        holder.mLlEventDateTime.setVisibility(View.GONE);
        holder.mFlCollapsed.setVisibility(View.GONE);

        holder.mTvEventSideTime.setText(null);
        holder.mTvEventDate.setText(null);
        holder.mTvEventTime.setText(null);

        holder.mTvEventName.setText(null);
        holder.mTvParentName.setText(null);

        holder.mIvEventNote.setVisibility(View.GONE);
        holder.mIvEventResource.setVisibility(View.GONE);
        holder.mIvEventLock.setVisibility(View.GONE);
        holder.mLlEventReminder.setVisibility(View.GONE);
        holder.mTvFull.setVisibility(View.GONE);

        holder.mRvTags.setAdapter(null);
        holder.mIvIndicator.setVisibility(View.GONE);

        holder.mTvLocation.setVisibility(View.GONE);
        holder.mTvLocation.setText(null);

        // These listeners capture this model, so they are removed to keep a recycled holder from
        // reporting clicks for the old event.
        holder.mIvAttend.setOnClickListener(null);
        holder.mLlEventReminder.setOnClickListener(null);
        // Restored because hideAttendControls may have hidden the whole controls container.
        holder.mLlEventControls.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_event;
    }

    @Override
    public int getType() {
        // Used as this item's view type in the adapter.
        return R.id.event;
    }

    @Override
    public boolean isAutoExpanding() {
        // Tapping the row does not expand it; expansion only happens through
        // CollapsedWidgetClickEvent.
        return false;
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(@NonNull View v) {
        return new ViewHolder(v);
    }

    /**
     * Equality uses only the event, the attendee and the color filters, so two models that differ
     * only in display flags or listeners compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        EventViewModel<?> viewModel = (EventViewModel<?>) o;
        return Objects.equals(mEvent, viewModel.mEvent)
                && Objects.equals(mEventAttendee, viewModel.mEventAttendee)
                && Objects.equals(mColorFilterValues, viewModel.mColorFilterValues);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal models have equal hashes.
        return Objects.hash(mEvent, mEventAttendee, mColorFilterValues);
    }

    @Override
    @NonNull
    public Event getEvent() {
        return mEvent;
    }

    /**
     * Each with... method returns this so calls can be chained; the new value shows on the next
     * bind.
     */
    public EventViewModel withEvent(@NonNull Event event) {
        this.mEvent = event;
        return this;
    }

    public EventViewModel withEventAttendee(@Nullable EventAttendee eventAttendee) {
        this.mEventAttendee = eventAttendee;
        return this;
    }

    public EventViewModel withOnClickListener(@Nullable OnItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    public EventViewModel withOnAttendControlsClickListener(@Nullable OnAttendControlsClickListener onAttendControlsClickListener) {
        this.mOnAttendControlsClickListener = onAttendControlsClickListener;
        return this;
    }

    public EventViewModel withShowSideSection(boolean showSideSection) {
        this.mShowSideSection = showSideSection;
        return this;
    }

    public EventViewModel withCompactView(boolean compactView) {
        this.mCompactView = compactView;
        return this;
    }

    public EventViewModel withCustomLocation(@Nullable String customLocation) {
        this.mCustomLocation = customLocation;
        return this;
    }

    public EventViewModel withShowLocationName(boolean showLocationName) {
        this.mShowLocationName = showLocationName;
        return this;
    }

    public EventViewModel withShowParentName(boolean showParentName) {
        this.mShowParentName = showParentName;
        return this;
    }

    public EventViewModel withHasRequests(boolean hasRequests) {
        this.mHasRequests = hasRequests;
        return this;
    }

    public EventViewModel withAllowAttendEvent(boolean allowAttendEvent) {
        this.mAllowAttendEvent = allowAttendEvent;
        return this;
    }

    /**
     * Only a child of another EventViewModel gets the connecting side lines; for sub items [A, B,
     * C], binding C finds itself last, so its bottom line is GONE and noDivider is false, while A
     * and B keep the line and set noDivider true.
     */
    private void bindChild(@NonNull ViewHolder holder) {
        Parent parent = getParent();
        if (parent instanceof EventViewModel) {
            holder.mSideTopLine.setVisibility(View.VISIBLE);

            List<?> subItems = parent.getSubItems();
            Object last = subItems.get(subItems.size() - 1);
            boolean isLastChild = last.equals(this);
            holder.mSideBottomLine.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
            holder.itemView.setTag(R.id.noDivider, !isLastChild);
        }

        // The parent name shows only when the flag is set and the event has a parent name.
        String parentName = mEvent.getParentName();
        if (mShowParentName && parentName != null) {
            holder.mTvParentName.setText(parentName);
            holder.mTvParentName.setVisibility(View.VISIBLE);
        } else {
            holder.mTvParentName.setVisibility(View.GONE);
        }
    }

    private void bindParent(@NonNull ViewHolder holder) {
        List<EventSubItemViewModel<Parent, ViewHolder>> subItems = getSubItems();
        // A row with no sub items gets no collapse button and keeps the side line and divider as
        // bindChild or unbindView left them.
        if (subItems == null || subItems.isEmpty()) {
            holder.mFlCollapsed.setVisibility(View.GONE);
            return;
        }

        boolean expanded = isExpanded();
        ViewUtil.switchCollapseIcon(holder.mIvCollapsed, expanded, false);

        Context context = holder.itemView.getContext();
        int stroke = ContextCompat.getColor(context, R.color.event_collapsed_button_stroke);
        int solid = ContextCompat.getColor(context, R.color.event_collapsed_button_bg);
        // The button shape is tinted with the stroke and background colors on every bind.
        ThemeManager.tintShapeWithStroke(context, holder.mFlCollapsed, stroke, solid);

        holder.mFlCollapsed.setVisibility(View.VISIBLE);
        bindPartialParent(holder, expanded);
    }

    /**
     * When expanded, the bottom line and divider show and noDivider is true so the row joins its
     * children visually; when collapsed, all three are cleared. Used by both the full bind and the
     * payload path.
     */
    private void bindPartialParent(@NonNull ViewHolder holder, boolean expanded) {
        holder.mSideBottomLine.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.mParentDivider.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.itemView.setTag(R.id.noDivider, expanded);
    }

    private void bindAttendControls(@NonNull ViewHolder holder) {
        // An event whose time is to be decided gets no attend controls at all.
        if (Event.isTbd(mEvent))
            hideAttendControls(holder);
        else
            showFullOrAttendControls(holder);
    }

    private void showFullOrAttendControls(@NonNull ViewHolder holder) {
        // The full label shows only when the user is not attending; an existing attendee still
        // gets controls on a full event.
        if (Event.isFull(mEvent) && mEventAttendee == null) {
            holder.mTvFull.setVisibility(View.VISIBLE);
            holder.mIvAttend.setVisibility(View.GONE);
            holder.mLlEventReminder.setVisibility(View.GONE);
        } else {
            showAttendControls(holder);
        }
    }

    private void showAttendControls(@NonNull ViewHolder holder) {
        // Without an attendee, an imported event offers unattend, otherwise attend is offered only
        // when allowed; a confirmed attendee may get unattend and the reminder; a requested
        // attendee gets the request button.
        if (mEventAttendee == null) {
            if (Event.isImported(mEvent))
                showAttendButton(holder, ViewUtil.AttendingViewStatus.UNATTEND);
            else if (mAllowAttendEvent)
                showAttendButton(holder, ViewUtil.AttendingViewStatus.ATTEND);
            else
                hideAttendControls(holder);
        } else if (EventAttendeeStatus.CONFIRMED.equals(mEventAttendee.getStatus())) {
            if (mAllowAttendEvent)
                showAttendButton(holder, ViewUtil.AttendingViewStatus.UNATTEND);
            else
                holder.mIvAttend.setVisibility(View.GONE);
            // The reminder is set up after showAttendButton because that method hides the reminder
            // view.
            showReminder(holder);
        } else if (EventAttendeeStatus.REQUESTED.equals(mEventAttendee.getStatus())) {
            showAttendButton(holder, ViewUtil.AttendingViewStatus.REQUEST);
        }
    }

    private void showAttendButton(@NonNull ViewHolder holder, @NonNull ViewUtil.AttendingViewStatus attendingViewStatus) {
        holder.mTvFull.setVisibility(View.GONE);
        holder.mLlEventReminder.setVisibility(View.GONE);
        ViewUtil.setupEventAttendingView(holder.mIvAttend, attendingViewStatus);
        holder.mIvAttend.setVisibility(View.VISIBLE);
        // The button is disabled only for REQUEST, so a pending request cannot be clicked again.
        boolean isEnabled = !ViewUtil.AttendingViewStatus.REQUEST.equals(attendingViewStatus);
        holder.mIvAttend.setEnabled(isEnabled);
        // At click time the status is read from the view's attendingViewStatus tag, not from the
        // argument, and the click is dropped when no listener is set.
        holder.mIvAttend.setOnClickListener(v -> {
            ViewUtil.AttendingViewStatus status = (ViewUtil.AttendingViewStatus)
                    holder.mIvAttend.getTag(R.id.attendingViewStatus);
            if (mOnAttendControlsClickListener != null)
                mOnAttendControlsClickListener.onAttendClick(mEvent, status);
        });
    }

    private void showReminder(@NonNull ViewHolder holder) {
        EventReminder reminder = mEvent.getReminder();
        // With no reminder the view stays hidden, as showAttendButton or unbindView left it.
        if (reminder == null) {
            return;
        }

        Context context = holder.itemView.getContext();
        // The reminder is colored with the shared palette's primary color, not a per-event color.
        int eventColor = PaletteHolder.getPalette().getPrimaryColor();
        ViewUtil.setupEventReminderView(context, holder.mLlEventReminder, eventColor, reminder.getReminder());

        holder.mLlEventReminder.setVisibility(View.VISIBLE);

        holder.mLlEventReminder.setOnClickListener(v -> {
            if (mOnAttendControlsClickListener != null)
                mOnAttendControlsClickListener.onReminderClick(mEvent, reminder.getReminder());
        });
    }

    /**
     * If the icon row is GONE, the whole controls container is hidden; otherwise only the attend
     * pieces are hidden so the icons stay visible. This relies on bindIcons having already run.
     */
    private void hideAttendControls(@NonNull ViewHolder holder) {
        if (holder.mLlEventIcons.getVisibility() == View.GONE) {
            holder.mLlEventControls.setVisibility(View.GONE);
        } else {
            holder.mIvAttend.setVisibility(View.GONE);
            holder.mTvFull.setVisibility(View.GONE);
            holder.mLlEventReminder.setVisibility(View.GONE);
        }
    }

    /**
     * Compact rows never show a location; with showLocationName the link name wins over the custom
     * text, and without it the custom text shows only when the event has no link. For example, a
     * link plus custom text with the flag off leaves the view hidden.
     */
    private void bindLocation(@NonNull ViewHolder holder) {
        if (mCompactView) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            EventLocationLink locationLink = mEvent.getLocationLink();
            if (mShowLocationName) {
                if (locationLink != null) {
                    holder.mTvLocation.setVisibility(View.VISIBLE);
                    holder.mTvLocation.setText(locationLink.getName());
                } else if (!TextUtils.isEmpty(mCustomLocation)) {
                    holder.mTvLocation.setVisibility(View.VISIBLE);
                    holder.mTvLocation.setText(mCustomLocation);
                } else {
                    holder.mTvLocation.setVisibility(View.GONE);
                }
            } else if (locationLink == null && !TextUtils.isEmpty(mCustomLocation)) {
                holder.mTvLocation.setVisibility(View.VISIBLE);
                holder.mTvLocation.setText(mCustomLocation);
            } else {
                holder.mTvLocation.setVisibility(View.GONE);
            }
        }
    }

    private void bindIndicator(@NonNull ViewHolder holder) {
        // Pending requests take the indicator over and the sync state is not shown.
        if (mHasRequests) {
            int iconRes = R.drawable.ic_event_request_white_14dp;
            ViewUtil.setupIndicatorView(holder.mIvIndicator, iconRes);
            holder.mIvIndicator.setVisibility(View.VISIBLE);
        } else {
            // Each list is copied before filtering because filter removes elements in place and
            // the event's own lists must stay unchanged.
            List<EventAttendee> eventAttendees = new ArrayList<>(mEvent.getAttendees());
            CollectionUtils.filter(eventAttendees, item -> item.getCreatedOnDevice() != null || item.getModifiedOnDevice() != null || item.getDeletedOnDevice() != null);

            List<EventOwner> eventOwners = new ArrayList<>(mEvent.getOwners());
            CollectionUtils.filter(eventOwners, item -> item.getCreatedOnDevice() != null || item.getModifiedOnDevice() != null || item.getDeletedOnDevice() != null);

            List<EventNote> eventNotes = new ArrayList<>(mEvent.getNotes());
            CollectionUtils.filter(eventNotes, item -> item.getCreatedOnDevice() != null || item.getModifiedOnDevice() != null || item.getDeletedOnDevice() != null);

            // The event counts as synced only if it has no device-side create or modify mark and
            // no attendee, owner or note has a device-side create, modify or delete mark; a single
            // note with modifiedOnDevice set makes it unsynced.
            boolean isSynced = mEvent.getCreatedOnDevice() == null && mEvent.getModifiedOnDevice() == null
                            && eventAttendees.isEmpty() && eventOwners.isEmpty() && eventNotes.isEmpty();
            ViewUtil.setupSyncView(holder.mIvIndicator, isSynced);
        }
    }

    private void bindName(@NonNull ViewHolder holder) {
        // A compact row caps the name at three lines with an ellipsis at the end.
        if (mCompactView) {
            holder.mTvEventName.setMaxLines(3);
            holder.mTvEventName.setEllipsize(TextUtils.TruncateAt.END);
        }

        holder.mTvEventName.setText(mEvent.getName());
    }

    private void bindIcons(@NonNull ViewHolder holder) {
        boolean showNotes = !Event.getNonDeletedNotes(mEvent).isEmpty();
        holder.mIvEventNote.setVisibility(showNotes ? View.VISIBLE : View.GONE);

        boolean showResources = !mEvent.getResources().isEmpty();
        holder.mIvEventResource.setVisibility(showResources ? View.VISIBLE : View.GONE);

        // The lock shows only when the event's module enables the in-app lock icon and the event
        // is locked.
        boolean showLock = mEvent.getModule().isDisplayLockIconInApp() && mEvent.isLocked();
        holder.mIvEventLock.setVisibility(showLock ? View.VISIBLE : View.GONE);

        // The icon row is hidden when none of its three icons shows.
        boolean showIcons = showNotes || showResources || showLock;
        holder.mLlEventIcons.setVisibility(showIcons ? View.VISIBLE : View.GONE);
    }

    private void bindDate(@NonNull ViewHolder holder) {
        Context context = holder.itemView.getContext();
        // The side section puts a time range, built from a string resource pattern, in the side
        // column and hides the main date block; otherwise the date and time go in the main block.
        if (mShowSideSection) {
            holder.mLlEventDateTime.setVisibility(View.GONE);
            String timeRangePattern = context.getString(R.string.event_side_time_range);
            holder.mTvEventSideTime.setText(EventDateTimeFormatter.formatTime(context, mEvent, timeRangePattern));
            holder.mLlEventSide.setVisibility(View.VISIBLE);
        } else {
            holder.mLlEventSide.setVisibility(View.GONE);
            holder.mTvEventDate.setText(EventDateTimeFormatter.formatDate(context, mEvent));
            holder.mTvEventTime.setText(EventDateTimeFormatter.formatTime(context, mEvent));
            holder.mLlEventDateTime.setVisibility(View.VISIBLE);
        }
    }

    private void bindTags(@NonNull ViewHolder holder) {
        // Compact rows and events without color filters get no tags.
        if (mCompactView || mColorFilterValues.isEmpty()) {
            holder.mRvTags.setVisibility(View.GONE);
            return;
        }

        List<SquareTagViewModel> squareTagViewModels = new ArrayList<>();
        // Each tag click forwards to the same row listener and returns true, so the tag consumes
        // the click.
        CollectionUtils.collect(mColorFilterValues,
                filterValue -> new SquareTagViewModel(filterValue)
                        .withOnItemClickListener((v, adapter, item, i) -> {
                            if (mOnClickListener != null)
                                mOnClickListener.onClick(EventViewModel.this);
                            return true;
                        }),
                squareTagViewModels);

        // A new adapter is built on each full bind and released again in unbindView.
        FastItemAdapter<SquareTagViewModel> itemAdapter = new FastItemAdapter<>();
        itemAdapter.set(squareTagViewModels);
        holder.mRvTags.setAdapter(itemAdapter);
        holder.mRvTags.setVisibility(View.VISIBLE);
    }

    /**
     * The fields are package-private so the binding class can fill them during ButterKnife.bind in
     * the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parentDivider)
        View mParentDivider;

        @BindView(R.id.sideTopLine)
        View mSideTopLine;
        @BindView(R.id.sideBottomLine)
        View mSideBottomLine;
        @BindView(R.id.llEventSide)
        ViewGroup mLlEventSide;
        @BindView(R.id.tvEventSideTime)
        TextView mTvEventSideTime;

        @BindView(R.id.flCollapsed)
        ViewGroup mFlCollapsed;
        @BindView(R.id.ivCollapsed)
        ImageView mIvCollapsed;

        @BindView(R.id.llEventDateTime)
        ViewGroup mLlEventDateTime;
        @BindView(R.id.tvEventDate)
        TextView mTvEventDate;
        @BindView(R.id.tvEventTime)
        TextView mTvEventTime;

        @BindView(R.id.tvEventName)
        TextView mTvEventName;
        @BindView(R.id.tvParentName)
        TextView mTvParentName;

        @BindView(R.id.ivEventNote)
        ImageView mIvEventNote;
        @BindView(R.id.ivEventResource)
        ImageView mIvEventResource;
        @BindView(R.id.ivEventLock)
        ImageView mIvEventLock;
        @BindView(R.id.llEventReminder)
        LinearLayout mLlEventReminder;

        @BindView(R.id.rvTags)
        RecyclerView mRvTags;

        @BindView(R.id.llEventControls)
        LinearLayout mLlEventControls;
        @BindView(R.id.llEventIcons)
        LinearLayout mLlEventIcons;
        @BindView(R.id.ivIndicator)
        ImageView mIvIndicator;
        @BindView(R.id.tvLocation)
        TextView mTvLocation;
        @BindView(R.id.ivAttend)
        ImageView mIvAttend;
        @BindView(R.id.tvFull)
        TextView mTvFull;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Must be registered on the FastAdapter to work; it attaches only to this row's collapse icon
     * and does nothing when the adapter has no ExpandableExtension.
     */
    public static class CollapsedWidgetClickEvent
            extends ClickEventHook<IItem> {

        @Override
        public void onClick(@NonNull View v, int position,
                            @NonNull FastAdapter<IItem> fastAdapter, @NonNull IItem item) {
            ExpandableExtension<IItem> ext = fastAdapter.getExtension(ExpandableExtension.class);
            if (ext != null) {
                ext.toggleExpandable(position);
                // The state is read after the toggle, so the icon matches the new expansion.
                boolean selected = ((IExpandable) item).isExpanded();
                ViewUtil.switchCollapseIcon(v, selected, true);
                // The payload string matches the one bindView checks, so only the expand
                // decoration is rebound.
                fastAdapter.notifyItemChanged(position, "parent_changed");
            }
        }

        @Nullable
        @Override
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof ViewHolder) {
                return ((ViewHolder) viewHolder).mIvCollapsed;
            }
            // Other holder types get no click hook.
            return null;
        }
    }

    /**
     * Receives attend-button and reminder clicks together with the row's event; reminderMinutes is
     * the reminder's value and may be null.
     */
    public interface OnAttendControlsClickListener {
        void onAttendClick(@NonNull Event event, @NonNull ViewUtil.AttendingViewStatus attendingViewStatus);
        void onReminderClick(@NonNull Event event, @Nullable Long reminderMinutes);
    }

    /**
     * Receives row clicks and tag clicks with the clicked view model.
     */
    public interface OnItemClickListener {
        void onClick(@NonNull EventViewModel eventViewModel);
    }
}
