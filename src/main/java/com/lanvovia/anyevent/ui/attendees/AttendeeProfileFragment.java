/*
 * Shows one attendee's profile: name, avatar, optional email, custom fields and the attendee's
 * events. onActivityCreated injects the presenter, builds the event list, attaches itself as the
 * presenter's view and asks it to load the attendee and module named in the arguments. The
 * presenter then calls showProfileInfo, showAttendeeEvents, hideAttendeeEvents or showError. The
 * menu state and getAttendeeName both read the attendee the presenter holds, so both wait for
 * loading to finish. The avatar URL and name are stored as view tags so that a tap can open the
 * full-screen gallery.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeesModule;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.gallery.FullscreenImageGalleryActivity;
import com.lanvovia.anyevent.ui.gallery.GalleryImage;
import com.lanvovia.anyevent.ui.orgchart.OrgChartActivity;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.StringsUtil;
import com.lanvovia.anyevent.util.ViewUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class AttendeeProfileFragment extends BaseFragment implements AttendeeProfileView {

    @Inject
    AttendeeProfilePresenter mPresenter;

    @BindView(R.id.ivAttendeeAvatar)
    ImageView mIvAttendeeAvatar;

    @BindView(R.id.tvAttendeeName)
    TextView mTvAttendeeName;

    @BindView(R.id.llAttendeeEmail)
    LinearLayout mLlAttendeeEmail;

    @BindView(R.id.tvAttendeeEmail)
    TextView mTvAttendeeEmail;

    @BindView(R.id.llFieldsContainer)
    LinearLayout mLlFieldsContainer;

    @BindView(R.id.tvSchedule)
    TextView mTvSchedule;

    @BindView(R.id.rvScheduleModules)
    RecyclerView mRvAttendeesEvents;

    private FastItemAdapter<ModuleEventViewModel> mAdapter;

    /**
     * Both ids are kept in the argument bundle, which the framework restores with the fragment, so
     * they can be read again in setUserVisibleHint and onActivityCreated.
     */
    public static AttendeeProfileFragment newInstance(long attendeeId, long moduleId) {
        AttendeeProfileFragment fragment = new AttendeeProfileFragment();

        Bundle args = new Bundle();
        args.putLong("ARG_ATTENDEE_ID", attendeeId);
        args.putLong("ARG_MODULE_ID", moduleId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_attendee_profile;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This reads the arguments, so the fragment must be created through newInstance.
        long attendeeId = getArguments().getLong("ARG_ATTENDEE_ID");
        Timber.v("@%s setUserVisibleHint(%s): attendeeId=%s", hashCode(), isVisibleToUser, attendeeId);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must run before mPresenter is used. initUi creates mAdapter, which
        // showAttendeeEvents needs, so it runs before the presenter is attached and asked to load.
        getFragmentComponent().inject(this);
        initUi();
        // Every page asks for a menu here. The hosting activity later limits this to the page on
        // screen.
        setHasOptionsMenu(true);
        mPresenter.attachView(this);

        Bundle arguments = getArguments();
        long attendeeId = arguments.getLong("ARG_ATTENDEE_ID");
        long moduleId = arguments.getLong("ARG_MODULE_ID");
        mPresenter.loadData(attendeeId, moduleId);
        Timber.v("@%s Loading attendee %s. Presenter @%s", hashCode(), attendeeId, mPresenter);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_attendee, menu);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Before the attendee has loaded, the org chart action is hidden. After loading, it shows
        // only if the attendee is in the chart and the attendee's module exists and has the org
        // chart enabled.
        Attendee attendee = mPresenter.getAttendee();
        if (attendee != null) {
            Timber.v("@%s onPrepareOptionsMenu: %s (%s)", hashCode(), attendee.getId(), formatAttendeeName(attendee));
            AttendeesModule attendeesModule = attendee.getAttendeesModule();
            MenuItem item = menu.findItem(R.id.actionOpenOrgChart);
            item.setVisible(attendee.isInChart() && attendeesModule != null && attendeesModule.isOrgChartEnabled());
        } else {
            Timber.v("@%s onPrepareOptionsMenu: missing attendee", hashCode());
            menu.findItem(R.id.actionOpenOrgChart).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.actionOpenOrgChart) {
            Attendee attendee = mPresenter.getAttendee();
            // The click still counts as handled when no attendee has loaded yet, so it does
            // nothing.
            if (attendee == null) return true;
            Long descriptionFieldId = attendee.getAttendeesModule().getDescriptionFieldId();
            startActivity(OrgChartActivity.getStartIntent(getActivity(), attendee, descriptionFieldId));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProfileInfo(@NonNull Attendee attendee, boolean showEmail, @NonNull FieldsSchema fieldsSchema,
                                @Nullable List<TextFieldValue> fieldValues, @Nullable List<FilterValue> rawFilterValues) {

        // The options menu is rebuilt so onPrepareOptionsMenu can judge the org chart item against
        // the attendee that has just loaded.
        getActivity().invalidateOptionsMenu();
        final String attendeeName = formatAttendeeName(attendee);
        Timber.v("@%s showProfileInfo: visibleHint=%s %s (%s)", hashCode(), getUserVisibleHint(), attendee.getId(),
                attendeeName);

        // Only the page on screen sets the activity title, so neighbouring pages that load while
        // off screen do not replace it.
        if (getUserVisibleHint()) {
            getActivity().setTitle(attendeeName);
        }

        // The email is coloured with the palette accent and made tappable. When it is not shown,
        // its whole row is removed from the layout.
        if (showEmail) {
            mTvAttendeeEmail.setTextColor(PaletteHolder.getPalette().getAccentColor());
            mTvAttendeeEmail.setText(attendee.getEmail());
            StringsUtil.linkify(mTvAttendeeEmail, false, false);
            mLlAttendeeEmail.setVisibility(View.VISIBLE);
        } else {
            mLlAttendeeEmail.setVisibility(View.GONE);
        }

        mTvAttendeeName.setText(attendeeName);

        TextDrawable textDrawable = ViewUtil.createNamePlaceholder(attendee);

        // showAvatarImage reads these tags later, so a tap before this point finds no URL and does
        // nothing.
        mIvAttendeeAvatar.setTag(R.id.avatar, attendee.getAvatarUrl());
        mIvAttendeeAvatar.setTag(R.id.name, attendeeName);
        // The avatar is drawn as a circle, with a placeholder built from the attendee while it
        // loads. DiskCacheStrategy.ALL caches both the source and the transformed image.
        GlideApp.with(this)
                .load(attendee.getAvatarUrl())
                .placeholder(textDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(mIvAttendeeAvatar);

        // Custom field rows are built only when values exist. The filter values may still be null.
        if (fieldValues != null) {
            ViewUtil.createFieldsViews(mLlFieldsContainer, fieldsSchema, fieldValues, rawFilterValues);
        }
    }

    @Override
    public void showError(@NonNull final String errorMessage) {
        ActivityUtil.showSnackbar(getView(), errorMessage);
    }

    @Override
    public void showAttendeeEvents(@NonNull final List<ModuleEventViewModel> itemList) {
        // The new list replaces any earlier events in the adapter.
        mAdapter.setNewList(itemList);
        mTvSchedule.setVisibility(View.VISIBLE);
        mRvAttendeesEvents.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAttendeeEvents() {
        mTvSchedule.setVisibility(View.GONE);
        mRvAttendeesEvents.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * Returns null until the presenter holds an attendee. The activity uses this to set the title
     * when the page changes.
     */
    @Nullable
    public String getAttendeeName() {
        Attendee attendee = mPresenter.getAttendee();
        return attendee == null ? null : formatAttendeeName(attendee);
    }

    /**
     * Opens the tagged avatar full screen, with a shared-element transition from the small image,
     * but only if a non-empty URL has been tagged.
     */
    @OnClick(R.id.ivAttendeeAvatar)
    void showAvatarImage() {
        String avatarUrl = (String) mIvAttendeeAvatar.getTag(R.id.avatar);
        if (!TextUtils.isEmpty(avatarUrl)) {
            String attendeeName = (String) mIvAttendeeAvatar.getTag(R.id.name);
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(), mIvAttendeeAvatar, getString(R.string.transition_image));
            startActivity(FullscreenImageGalleryActivity.getStartIntent(requireContext(),
                    new GalleryImage(attendeeName, avatarUrl)), activityOptions.toBundle());
        }
    }

    private void initUi() {
        Context context = requireContext();

        mRvAttendeesEvents.setLayoutManager(new LinearLayoutManager(context));
        mRvAttendeesEvents.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRvAttendeesEvents.setHasFixedSize(true);
        mAdapter = new FastItemAdapter<>();
        // Tapping an event row opens that event's details, and returning true marks the click as
        // handled.
        mAdapter.withOnClickListener((v, adapter, item, position) -> {
            context.startActivity(EventDetailsActivity.getStartIntent(context, item.getEventId()));
            return true;
        });

        mRvAttendeesEvents.setAdapter(mAdapter);
    }

    /**
     * Uses whichever name part exists when only one is set: with first name null and last name
     * "B", the result is "B". When both are set, or both are null, the formatted string resource
     * combines the two.
     */
    private String formatAttendeeName(@NonNull final Attendee attendee) {
        if (attendee.getFirstName() == null && attendee.getLastName() != null) {
            return attendee.getLastName();
        }
        if (attendee.getLastName() == null && attendee.getFirstName() != null) {
            return attendee.getFirstName();
        }
        return getString(R.string.attendee_profile_format_name, attendee.getFirstName(), attendee.getLastName());
    }
}
