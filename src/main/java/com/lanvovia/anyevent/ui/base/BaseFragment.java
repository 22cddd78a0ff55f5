/*
 * Base fragment that gives each instance a numeric id and keeps it across recreation through the
 * saved state. The id is the key to a static map of dependency components, so a component outlives
 * configuration changes. onCreate restores or allocates the id, then looks up or builds the
 * component. onDestroy removes the map entry unless the activity is only changing configuration.
 * The fragment also inflates the subclass's layout, binds its views, and unbinds them in
 * onDestroyView.
 */
package com.lanvovia.anyevent.ui.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.injection.component.ConfigPersistentComponent;
import com.lanvovia.anyevent.injection.component.DaggerConfigPersistentComponent;
import com.lanvovia.anyevent.injection.component.FragmentComponent;
import com.lanvovia.anyevent.injection.module.FragmentModule;

import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment {
    /**
     * The next id to hand out, shared by every BaseFragment in the process.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(0);
    /**
     * Entries outlive fragment instances, which is how a recreated fragment with a saved id gets
     * its old component back.
     */
    private static final LongSparseArray<ConfigPersistentComponent> COMPONENTS_MAP = new LongSparseArray<>();

    private FragmentComponent mFragmentComponent;
    private Unbinder mUnbinder;
    private long mBaseFragmentId;

    @Inject
    protected AnalyticsLogger mAnalyticsLogger;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A value of -1 marks a bundle with no saved id, and a fresh id is drawn in that case.
            long id = savedInstanceState.getLong("KEY_FRAGMENT_ID", -1);
            if (id == -1) {
                mBaseFragmentId = NEXT_ID.getAndIncrement();
            } else {
                mBaseFragmentId = id;
            }
        } else {
            mBaseFragmentId = NEXT_ID.getAndIncrement();
        }
        // Ids given out later in this process must stay above a restored one.
        for (long next = NEXT_ID.get(); next <= mBaseFragmentId; next = NEXT_ID.get()) {
            // Compare-and-set retries if another thread changed NEXT_ID in the meantime. For
            // example, with NEXT_ID at 3 and a restored id of 7, it sets NEXT_ID to 8. With
            // NEXT_ID at 9, the loop never runs.
            if (NEXT_ID.compareAndSet(next, mBaseFragmentId + 1)) break;
        }
        // This must come after the id is set, because the component lookup is keyed by
        // mBaseFragmentId.
        initConfigPersistentComponent();

    }

    @LayoutRes
    protected abstract int getLayoutResource();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound views.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The recreated fragment reads this back in onCreate.
        outState.putLong("KEY_FRAGMENT_ID", mBaseFragmentId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // During a configuration change the entry stays in the map for the new instance. If the
        // activity is null or is not changing configuration, the entry is removed.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            Timber.i("Clearing ConfigPersistentComponent id=%d", mBaseFragmentId);
            COMPONENTS_MAP.remove(mBaseFragmentId);
        }
        super.onDestroy();
    }

    public FragmentComponent getFragmentComponent() {
        return mFragmentComponent;
    }

    @CallSuper
    public void onSyncCompleted(long conferenceId) {
        Timber.v("%s.onSyncCompleted conferenceId=%s", getClass().getName(), conferenceId);
    }


    @CallSuper
    public void onSyncStarted(long conferenceId) {
        Timber.v("%s.onSyncStarted conferenceId=%s", getClass().getName(), conferenceId);
    }

    private void initConfigPersistentComponent() {
        ConfigPersistentComponent result;
        // The first creation for an id builds the component from the application component; later
        // creations with the same id reuse it.
        if (COMPONENTS_MAP.get(mBaseFragmentId) == null) {
            Timber.i("Creating new ConfigPersistentComponent id=%d", mBaseFragmentId);
            result = DaggerConfigPersistentComponent.builder()
                                                    .applicationComponent(AnyEventApplication.get(requireContext())
                                                                                             .getComponent())
                                                    .build();
            COMPONENTS_MAP.put(mBaseFragmentId, result);
        } else {
            Timber.i("Reusing ConfigPersistentComponent id=%d", mBaseFragmentId);
            result = COMPONENTS_MAP.get(mBaseFragmentId);
        }
        // A new FragmentComponent is made on each onCreate, even when the persistent component is
        // reused.
        mFragmentComponent = result.fragmentComponent(new FragmentModule());
    }
}
