/*
 * Describes one date separator row in the chat list as a FastAdapter item. A caller sets the day
 * with setDate, and the adapter inflates the header layout and wraps it in the nested ViewHolder.
 * bindView fills the single text view with either a fixed label for today or a relative time
 * string, and unbindView empties it before the holder is reused.
 */
package com.lanvovia.anyevent.ui.chat;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.util.DateUtil;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

import org.joda.time.DateTime;

class ChatMessageDateHeaderViewModel extends AbstractItem<ChatMessageDateHeaderViewModel, ChatMessageDateHeaderViewModel.ViewHolder> {

  private DateTime mDate;

  @Override
  public int getLayoutRes() {
    return R.layout.chat_view_item_date_header;
  }

  @Override
  public int getType() {
    // The header container's id doubles as the view type, so headers are recycled only among
    // themselves.
    return R.id.llHeaderContainer;
  }

  @Override
  public void bindView(ViewHolder holder, List<Object> payloads) {
    super.bindView(holder, payloads);
    // mDate is read without a null check, so setDate must run before the item is bound.
    if (DateUtils.isToday(mDate.getMillis())) {
      holder.mTvDateHeader.setText(R.string.chat_view_message_today_header);
    } else {
      holder.mTvDateHeader.setText(DateUtil.getRelativeTime(mDate));
    }
  }

  @Override
  public void unbindView(ViewHolder holder) {
    super.unbindView(holder);
    holder.mTvDateHeader.setText(null);
  }

  @NonNull
  @Override
  public ViewHolder getViewHolder(View v) {
    return new ViewHolder(v);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    ChatMessageDateHeaderViewModel that = (ChatMessageDateHeaderViewModel) o;

    return mDate != null ? mDate.equals(that.mDate) : that.mDate == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds the date's hash onto the base hash; a null date contributes 0, so an unset header
    // hashes to 31 times the base value.
    result = 31 * result + (mDate != null ? mDate.hashCode() : 0);
    return result;
  }

  @NonNull
  public ChatMessageDateHeaderViewModel setDate(@NonNull DateTime date) {
    mDate = date;
    return this;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.llHeaderContainer)
    LinearLayout mHeaderContainer;
    @BindView(R.id.tvDateHeader)
    TextView mTvDateHeader;

    ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
