/*
 * Wraps one WebLink as a FastAdapter list item. It names the row layout and item type and creates
 * a ViewHolder that binds its views with ButterKnife. The holder writes the link's name and URL
 * into the row and clears them when the row is released. Equality and hash combine AbstractItem's
 * own with the wrapped link, so two items are equal only when both agree.
 */
package com.lanvovia.anyevent.modules.weblinks.presentation;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class WebLinkViewModel extends AbstractItem<WebLinkViewModel, WebLinkViewModel.ViewHolder> {

    private final WebLink mWebLink;

    public WebLinkViewModel(@NonNull WebLink webLink) {
        mWebLink = webLink;
    }


    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_web_link;
    }

    @Override
    public int getType() {
        // The type id tells this kind of item apart from other item kinds within the adapter.
        return R.id.webLink;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // AbstractItem's own equality must hold as well as equality of the wrapped links.
        if (!super.equals(o)) return false;
        WebLinkViewModel that = (WebLinkViewModel) o;
        return Objects.equals(mWebLink, that.mWebLink);
    }

    @Override
    public int hashCode() {
        // Equal items agree on both parts, so the sum of the two hashes stays consistent with
        // equals.
        return super.hashCode() + Objects.hash(mWebLink);
    }

    public WebLink getWebLink() {
        return mWebLink;
    }

    static class ViewHolder extends FastAdapter.ViewHolder<WebLinkViewModel> {

        @BindView(R.id.tvName)
        TextView mTvName;
        @BindView(R.id.tvUrl)
        TextView mTvUrl;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are bound once, when the holder is created, so bindView only has to set text.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindView(WebLinkViewModel item, List<Object> payloads) {
            WebLink webLink = item.getWebLink();
            mTvName.setText(webLink.getName());
            mTvUrl.setText(webLink.getUrl());
        }

        @Override
        public void unbindView(WebLinkViewModel item) {
            // Texts are cleared so a recycled row does not show the previous link before its next
            // bind.
            mTvName.setText(null);
            mTvUrl.setText(null);
        }
    }
}
