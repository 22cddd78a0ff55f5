// Stand-in for Google Maps (play-services-maps, a map renderer; the served 17.0.0 is built on
// androidx and cannot be held by the support-library code): a support-library
// Fragment that shows an empty map area and hands its GoogleMap to each getMapAsync callback
// once its view exists. Nothing is drawn or fetched.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(mPendingCallbacks);
        mPendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            deliver(callback);
        }
    }

    /** Calls back on the main thread, later, once the fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            deliver(callback);
        } else {
            mPendingCallbacks.add(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        mHandler.post(() -> callback.onMapReady(mMap));
    }
}
