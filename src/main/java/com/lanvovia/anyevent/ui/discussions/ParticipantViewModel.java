/*
 * List item for one discussion participant, built on the shared attendee item, that adds a
 * moderator flag. When the flag is set, binding appends a localized moderator suffix to the
 * displayed user name. The flag is set through the chainable withModerator call. It also takes
 * part in equals and hashCode, so two items for the same attendee differ when only their moderator
 * state differs.
 */
package com.lanvovia.anyevent.ui.discussions;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.ui.base.BaseAttendeeViewModel;
import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class ParticipantViewModel<Parent extends IItem & IExpandable & ISubItem & IClickable>
        extends BaseAttendeeViewModel<Parent, ParticipantViewModel.ViewHolder, ParticipantViewModel<Parent>> {

    private boolean mModerator;

    public ParticipantViewModel(@NonNull Attendee attendee) {
        super(attendee);

    }

    @Override
    public int getType() {
        // This resource id serves as the item's view type in the FastAdapter list.
        return R.id.discussionParticipant;
    }

    public ParticipantViewModel withModerator(boolean moderator) {
        mModerator = moderator;
        return this;
    }

    @Override
    public void bindView(@NonNull ParticipantViewModel.ViewHolder holder, @NonNull List<Object> payloads) {
        // The base bind fills the name view first, and the suffix is then appended to that text,
        // so this call must stay ahead of the append.
        super.bindView(holder, payloads);
        Context context = holder.itemView.getContext();
        if (mModerator) {
            CharSequence text = holder.mTvUserName.getText();
            text = new StringBuilder(text)
                    .append(" ")
                    .append(context.getString(R.string.discussion_participant_postfix_moderator))
                    .toString();
            holder.mTvUserName.setText(text);
        }
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ParticipantViewModel.ViewHolder(v);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ParticipantViewModel<?> that = (ParticipantViewModel<?>) o;
        return Objects.equals(mModerator, that.mModerator);
    }

    @Override
    public int hashCode() {
        // Adding the flag's hash to the base hash keeps hashCode consistent with equals, which
        // also compares the flag.
        return super.hashCode() + Objects.hash(mModerator);
    }

    static class ViewHolder extends BaseAttendeeViewModel.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
