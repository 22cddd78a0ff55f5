/*
 * Shows six switches that decide which resource types, plus an offline option, a module's resource
 * list displays, and relays each toggle to ResourcesFilterPresenter. The fragment is built by
 * newInstance with the module in its arguments. onActivityCreated injects the presenter, attaches
 * itself and asks the presenter to set the switches from stored preferences. Toggles come back
 * through onCheckedChanged and are saved by the presenter. The up button returns to the resources
 * list through the hosting activity, which must implement ResourcesViewNavigator.
 */
package com.lanvovia.anyevent.ui.resources;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.tipmedcom.cony.mobile.R;

public class ResourcesFilterFragment extends BaseFragment implements ResourcesFilterView {
    private static final String ARG_MODULE = "ARG_MODULE";

    @Inject
    ResourcesFilterPresenter mResourcesFilterPresenter;

    @BindView(R.id.swOffline)
    SwitchCompat mSwOffline;
    @BindView(R.id.swAudio)
    SwitchCompat mSwAudio;
    @BindView(R.id.swVideo)
    SwitchCompat mSwVideo;
    @BindView(R.id.swPdf)
    SwitchCompat mSwPdf;
    @BindView(R.id.swImage)
    SwitchCompat mSwImage;
    @BindView(R.id.swWeblink)
    SwitchCompat mSwWeblink;

    private ResourcesViewNavigator mNavigator;

    /**
     * Use this rather than the plain constructor: onActivityCreated reads the module back from
     * these arguments and hands it to the presenter, which calls getId on it.
     */
    public static ResourcesFilterFragment newInstance(@NonNull Module module) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_MODULE, module);
        ResourcesFilterFragment fragment = new ResourcesFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_resource_filter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(false);
        // Injection must come first, because mResourcesFilterPresenter is null until this call.
        getFragmentComponent().inject(this);

        FragmentActivity activity = getActivity();
        activity.setTitle(R.string.resource_filter);
        // Throws ClassCastException if the host activity does not implement
        // ResourcesViewNavigator.
        mNavigator = (ResourcesViewNavigator) activity;
        // Attaching must come before initialization, because initializeViewWithModuleData returns
        // without loading preferences when no view is attached, and the toggle handlers then
        // ignore every change.
        mResourcesFilterPresenter.attachView(this);
        mResourcesFilterPresenter.initializeViewWithModuleData(getArguments().getParcelable(ARG_MODULE));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow leaves the filter screen by asking the activity to show the
                // resources list.
                mNavigator.navigateToResourcesView();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setOfflineFilterEnabled(boolean isEnabled) {
        mSwOffline.setChecked(isEnabled);
    }

    @Override
    public void setAudioFilterEnabled(boolean isEnabled) {
        mSwAudio.setChecked(isEnabled);
    }

    @Override
    public void setVideoFilterEnabled(boolean isEnabled) {
        mSwVideo.setChecked(isEnabled);
    }

    @Override
    public void setImageFilterEnabled(boolean isEnabled) {
        mSwImage.setChecked(isEnabled);
    }

    @Override
    public void setPdfFilterEnabled(boolean isEnabled) {
        mSwPdf.setChecked(isEnabled);
    }

    @Override
    public void setWeblinkFilterEnabled(boolean isEnabled) {
        mSwWeblink.setChecked(isEnabled);
    }

    @Override
    public void onDestroyView() {
        // Detaching pairs with the attachView in onActivityCreated, and the navigator is cleared
        // so the fragment keeps no reference to the activity once its view is gone.
        mResourcesFilterPresenter.detachView();
        mNavigator = null;
        super.onDestroyView();
    }

    @OnCheckedChanged({R.id.swOffline, R.id.swAudio, R.id.swVideo, R.id.swImage, R.id.swPdf,
            R.id.swWeblink})
    void onCheckedChanged(SwitchCompat view, boolean isChecked) {
        // Routes by switch id to the presenter handler for that filter; an id not listed here does
        // nothing.
        switch (view.getId()) {
            case R.id.swOffline:
                mResourcesFilterPresenter.onOfflineFilterChanged(isChecked);
                break;
            case R.id.swAudio:
                mResourcesFilterPresenter.onAudioFilterChanged(isChecked);
                break;
            case R.id.swVideo:
                mResourcesFilterPresenter.onVideoFilterChanged(isChecked);
                break;
            case R.id.swImage:
                mResourcesFilterPresenter.onImageFilterChanged(isChecked);
                break;
            case R.id.swPdf:
                mResourcesFilterPresenter.onPdfFilterChanged(isChecked);
                break;
            case R.id.swWeblink:
                mResourcesFilterPresenter.onWeblinkFilterChanged(isChecked);
                break;
        }
    }
}
