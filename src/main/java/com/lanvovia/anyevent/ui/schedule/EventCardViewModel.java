/*
 * Presents one event as a schedule card in a list, with a removed-state overlay, a close icon, a
 * date line and an optional reminder chip. Callers build an instance from an Event and set options
 * through chained with-methods before the list binds it. bindView then reads those options to fill
 * texts, visibility, listeners and palette tints, and unbindView resets the recycled holder. Click
 * handlers pass this model or the event id back through the two listener interfaces. Colors come
 * from the palette held by PaletteHolder at the moment of binding.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.ui.base.BaseHeaderViewModel;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.EventDateTimeFormatter;
import com.lanvovia.anyevent.util.ThemeManager;
import com.lanvovia.anyevent.util.ViewUtil;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class EventCardViewModel extends BaseHeaderViewModel<EventCardViewModel, EventCardViewModel.ViewHolder> {

    private Event mEvent;
    /**
     * When this is null, the close icon is hidden and taps on the close icon or the removed panel
     * do nothing.
     */
    @Nullable private OnItemClickListener mListener;
    /**
     * Applied to both the description text and the close icon tint.
     */
    private int mDescriptionTextColor;
    @Nullable private String mDescription;
    private boolean mIsRemoved;
    @Nullable private OnReminderClickListener mReminderClickListener;
    /**
     * Marks a card that is offered for adding: it shows the reminder chip even without an existing
     * reminder, and it gets the accent tint.
     */
    private boolean mAdding;
    /**
     * The reminder value shown and reported on tap while adding; it is ignored once the event
     * already has a reminder.
     */
    @Nullable private Long mAddingReminder;
    private boolean mShowDate;

    public EventCardViewModel(@NonNull Event event) {
        mEvent = event;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.mTvModuleName.setText(mEvent.getModule().getModule().getName());
        holder.mTvEventName.setText(mEvent.getName());
        holder.mTvDescription.setText(mDescription);

        if (mIsRemoved) {
            holder.mPnlRemoved.setVisibility(View.VISIBLE);
        } else {
            holder.mPnlRemoved.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the card layout does not shift
        // when no listener is set.
        if (mListener != null) {
            holder.mIvClose.setVisibility(View.VISIBLE);
        } else {
            holder.mIvClose.setVisibility(View.INVISIBLE);
        }

        // Holders are recycled, so these helpers set text, visibility and tint on every bind; the
        // reminder chip's listener and enabled flag rely on unbindView to reset them.
        bindDate(holder);
        setupReminderView(holder);
        setClickListeners(holder);
        tintEventCardElements(holder);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        holder.mTvModuleName.setText(null);
        holder.mTvEventName.setText(null);
        holder.mTvEventDate.setText(null);
        holder.mTvDescription.setText(null);
        // Restores the reminder chip to hidden, listener-free and enabled, because
        // setupReminderView disables it or sets a listener only in some branches.
        holder.mLlEventReminder.setVisibility(View.INVISIBLE);
        holder.mLlEventReminder.setOnClickListener(null);
        holder.mLlEventReminder.setEnabled(true);
    }

    /**
     * Equality depends only on the base comparison and the event. Listeners, description, and the
     * removed and adding flags do not count, so two cards for the same event with different
     * options compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        EventCardViewModel that = (EventCardViewModel) o;
        return Objects.equals(mEvent, that.mEvent);
    }

    @Override
    public int hashCode() {
        return super.hashCode() + Objects.hash(mEvent);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public Event getEvent() {
        return mEvent;
    }

    /**
     * Each with-method stores its option and returns this, so the calls chain; the value takes
     * effect on the next bindView.
     */
    public EventCardViewModel withOnClickListener(@Nullable OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public EventCardViewModel withOnReminderClickListener(@Nullable OnReminderClickListener listener) {
        mReminderClickListener = listener;
        return this;
    }

    public EventCardViewModel withIsAdding(boolean adding) {
        mAdding = adding;
        return this;
    }

    public EventCardViewModel withAddingReminder(@Nullable Long reminder) {
        mAddingReminder = reminder;
        return this;
    }

    public EventCardViewModel withIsRemoved(boolean removed) {
        mIsRemoved = removed;
        return this;
    }

    public EventCardViewModel withDescription(@Nullable String description) {
        mDescription = description;
        return this;
    }

    public EventCardViewModel withDescriptionTextColor(@ColorInt int color) {
        mDescriptionTextColor = color;
        return this;
    }

    public EventCardViewModel withShowDate(boolean showDate) {
        mShowDate = showDate;
        return this;
    }

    @Nullable
    public Long getAddingReminder() {
        return mAddingReminder;
    }

    /**
     * Shows the full date and time when mShowDate is set, otherwise only the time; both are
     * formatted from the event with the item's context.
     */
    private void bindDate(@NonNull ViewHolder holder) {
        Context context = holder.itemView.getContext();

        if (mShowDate) {
            holder.mTvEventDate.setText(EventDateTimeFormatter.formatDateTime(context, mEvent));
        } else {
            holder.mTvEventDate.setText(EventDateTimeFormatter.formatTime(context, mEvent));
        }
    }

    /**
     * Shows the chip when the event has a reminder or the card is in adding mode; otherwise it
     * hides the chip but keeps its space.
     */
    private void setupReminderView(@NonNull ViewHolder holder) {
        EventReminder reminder = mEvent.getReminder();
        boolean reminderExists = reminder != null;

        if (reminderExists || mAdding) {
            Context context = holder.itemView.getContext();
            int color = PaletteHolder.getPalette().getPrimaryColor();
            Long reminderValue;

            // An existing reminder is shown read-only: the chip is disabled and no tap listener is
            // attached.
            if (reminderExists) {
                reminderValue = reminder.getReminder();
                holder.mLlEventReminder.setEnabled(false);
            } else {
                reminderValue = mAddingReminder;

                if (mReminderClickListener != null) {
                    // The lambda reads mAddingReminder when the chip is tapped, not when it is
                    // bound, so a later withAddingReminder call changes the value reported.
                    holder.mLlEventReminder.setOnClickListener(v -> mReminderClickListener.onReminderClick(
                            mEvent.getId(), mAddingReminder
                    ));
                }
            }

            ViewUtil.setupEventReminderView(context, holder.mLlEventReminder, color, reminderValue);
            holder.mLlEventReminder.setVisibility(View.VISIBLE);
        } else {
            holder.mLlEventReminder.setVisibility(View.INVISIBLE);
        }
    }

    private void setClickListeners(@NonNull ViewHolder holder) {
        // Listeners receive this model rather than the holder, so they get the card's event and
        // options.
        EventCardViewModel self = this;
        holder.mIvClose.setOnClickListener(v -> {
            if (mListener != null) mListener.onRemoveClicked(self);
        });

        holder.mPnlRemoved.setOnClickListener(v -> {
            if (mListener != null) mListener.onUndoRemoveClicked(self);
        });
    }

    /**
     * Adding mode is tinted with the accent and light accent colors, a selectable card gets the
     * selectable background, and any other card gets the primary and secondary colors. Adding mode
     * takes precedence over selectable.
     */
    private void tintEventCardElements(@NonNull ViewHolder holder) {
        Palette palette = PaletteHolder.getPalette();
        int primaryColor = palette.getPrimaryColor();
        int accentColor = palette.getAccentColor();
        int lightAccentColor = palette.getLightAccentColor();

        holder.mIvClose.setColorFilter(mDescriptionTextColor);
        holder.mTvModuleName.setTextColor(primaryColor);
        holder.mTvEventName.setTextColor(primaryColor);
        holder.mTvDescription.setTextColor(mDescriptionTextColor);
        Context context = holder.itemView.getContext();
        if (mAdding) {
            ThemeManager.tintShapeWithStroke(context, holder.mPnlContent, accentColor, lightAccentColor);
        } else if (isSelectable()) {
            holder.mPnlContent.setBackground(ViewUtil.getEventCardSelectableBackground(context));
        } else {
            ThemeManager.tintShapeWithStroke(context, holder.mPnlContent, primaryColor, palette.getSecondaryColor());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_event_card;
    }

    @Override
    public int getType() {
        return R.id.eventCard;
    }

    /**
     * Holds the card's views; ButterKnife.bind fills the annotated fields after the base holder's
     * constructor runs.
     */
    static class ViewHolder extends BaseHeaderViewModel.ViewHolder {

        @BindView(R.id.ivClose) ImageView mIvClose;
        @BindView(R.id.tvScheduleModuleName) TextView mTvModuleName;
        @BindView(R.id.tvEventName) TextView mTvEventName;
        @BindView(R.id.tvEventDate) TextView mTvEventDate;
        @BindView(R.id.tvDescription) TextView mTvDescription;
        @BindView(R.id.pnlRemoved) View mPnlRemoved;
        @BindView(R.id.pnlContent) View mPnlContent;
        @BindView(R.id.llEventReminder) LinearLayout mLlEventReminder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnItemClickListener {
        /**
         * Called when user clicks on remove icon inside the event card
         *
         * @param viewModel the viewModel containing event card details
         */
        void onRemoveClicked(@NonNull EventCardViewModel viewModel);

        /**
         * Called when user clicks on undo remove layout inside the event card
         *
         * @param viewModel the viewModel containing event card details
         */
        void onUndoRemoveClicked(@NonNull EventCardViewModel viewModel);
    }

    /**
     * Fired from the reminder chip only for cards in adding mode whose event has no existing
     * reminder.
     */
    public interface OnReminderClickListener {

        /**
         * Called when user clicks on reminder which adds a new reminder to the Event
         *
         * @param eventId the id of the Event to be updated
         * @param reminder the reminder time to be added to the event
         */
        void onReminderClick(@NonNull UUID eventId, @Nullable Long reminder);

    }
}
