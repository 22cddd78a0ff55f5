/*
 * Shows a module's local area as a Google map plus a bottom-sheet list of numbered places, with a
 * side drawer to filter places by category. When the map is ready, the presenter loads the
 * conference, and its venue becomes marker 0. Closing the filter drawer asks the presenter for
 * places in the selected categories, and it answers through showPlaces, hidePlaces or
 * showEmptyPlaces. mMarkers links each marker to its number. A tap on marker n opens list index n
 * - 1, and a tap on list index i moves to marker i + 1. Category colours must arrive through
 * onPlaceCategoriesLoaded before any places are shown.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.util.LongSparseArray;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.LocalAreaPlace;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.localarea.details.PlaceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ColorUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class LocalAreaActivity extends BaseConferenceActivity implements LocalAreaView,
		PlaceCategoryFilterFragment.FilterCallbacks, OnMapReadyCallback {

	@Inject
	LocalAreaPresenter mPresenter;

	@BindView(R.id.rvPlaces)
	RecyclerView mRvPlaces;
	@BindView(R.id.fragmentContainer)
	ViewGroup mFragmentContainer;
	@BindView(R.id.pbLoading)
	ProgressBar mPbLoading;
	@BindView(R.id.filterDrawer)
	DrawerLayout mFilterDrawer;

	private GoogleMap mMap;
	private IconGenerator mIconFactory;
	private FastItemAdapter<LocalAreaPlaceViewModel> mPlacesAdapter;
	/**
	 * Marker colour per category id, filled by onPlaceCategoriesLoaded. showPlaces unboxes each
	 * lookup, so every category it receives needs an entry here.
	 */
	private LongSparseArray<Integer> mColorsByCategory;

	/**
	 * Two-way map between number and marker. Key 0 is the conference venue and every other key is
	 * a place's position number. getKey turns a tapped marker back into that number.
	 */
	private BidiMap<Integer, Marker> mMarkers = new DualHashBidiMap<>();

	private Module mModule;

	/**
	 * Starts false, so the filter action stays hidden until categories have loaded.
	 */
	private boolean mIsFilterDrawerVisible;

	@NonNull
	public static Intent getStartIntent(@NonNull Context context, @NonNull Module module) {
		// The extra key here must match the one onCreate reads, or mModule is null and
		// mModule.getName() throws there.
		Intent intent = new Intent(context, LocalAreaActivity.class);
		intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE", module);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection must run before anything touches mPresenter or mAnalyticsLogger.
		getActivityComponent().inject(this);

		enableUpButton();

		mModule = getIntent().getParcelableExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE");
		setTitle(mModule.getName());

		createFilterDrawer();

		SupportMapFragment mapFragment = SupportMapFragment.newInstance();
		ActivityUtil.addFragment(getSupportFragmentManager(), mapFragment);
		// mMap stays null until onMapReady, which is why conference loading is only started from
		// there.
		mapFragment.getMapAsync(this);

		initPlacesRecyclerView();

		mIconFactory = new IconGenerator(this);

		mPresenter.attachView(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		String title = mModule.getName();
		Long id = mModule.getId();
		// Logged in onStart, so it repeats every time the screen becomes visible again, not only
		// on first creation.
		mAnalyticsLogger.logModuleEvent("MODULE_LOCAL_AREA", id, title);
		mAnalyticsLogger.logViewScreen(title, id);
	}

	@Override
	protected void onDestroy() {
		// Detach before super so the presenter stops calling into a view that is being torn down.
		mPresenter.detachView();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(mRvPlaces);

		// Back first collapses an expanded list sheet, scrolled to the top so it collapses onto
		// the first place. Next it closes an open filter drawer, and only then leaves the screen.
		if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
			mRvPlaces.scrollToPosition(0);
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		} else if (mFilterDrawer.isDrawerOpen(Gravity.END)) {
			mFilterDrawer.closeDrawer(Gravity.END);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_local_area, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				// Up behaves like Back, so it collapses the sheet or closes the drawer before
				// finishing.
				onBackPressed();
				break;
			case R.id.actionFilter:
				mFilterDrawer.openDrawer(Gravity.END);
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Reruns after invalidateOptionsMenu in onPlaceCategoriesLoaded, which is when the filter
		// action first becomes visible.
		menu.findItem(R.id.actionFilter).setVisible(mIsFilterDrawerVisible);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onMapReady(GoogleMap map) {
		mMap = map;
		// Conference loading waits for the map because showConferenceLocation draws on mMap.
		mPresenter.loadConference();
	}

	@Override
	public void showConferenceLocation(@NonNull Conference conference) {
		Location conferenceLocation = conference.getLocation();

		if (conferenceLocation != null) {
			LatLng latLng = locationToLatLng(conferenceLocation);
			// Key 0 is reserved for the venue. addMarker gives it the default pin, with venue name
			// and address as info window text.
			addMarker(0, latLng, conference.getVenue(), conference.getAddress());
			// Zoom 15 centres on the venue. A later showPlaces re-fits the camera around all
			// markers.
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
		}

		LocalAreaActivity activity = this;
		// One listener serves both kinds of marker. Key 0 shows the venue's info window, and any
		// other key n maps to adapter index n - 1, which holds while places are numbered from 1 in
		// list order. Returning true stops the map's default click handling.
		mMap.setOnMarkerClickListener(marker -> {
			int position = activity.mMarkers.getKey(marker);
			if (position == 0) {
				marker.showInfoWindow();
			} else {
				LocalAreaPlace place = activity.mPlacesAdapter.getItem(position - 1).getPlace();
				activity.mPresenter.onPlaceSelected(place);
			}
			return true;
		});
	}

	@Override
	public void showError(@NonNull String errorMessage) {
		ActivityUtil.showSnackbar(findViewById(android.R.id.content), errorMessage);
	}

	@Override
	public void hidePlaces() {
		mRvPlaces.setVisibility(View.GONE);
		// clearMarkers removes the place markers but redraws the venue.
		clearMarkers();
	}

	@Override
	public void showPlaces(@NonNull Map<Long, List<LocalAreaPlaceViewModel>> placesByCategory) {
		// Start from only the venue marker so markers from an earlier filter do not remain.
		clearMarkers();

		List<LocalAreaPlaceViewModel> places = new ArrayList<>();

		for (Map.Entry<Long, List<LocalAreaPlaceViewModel>> placeEntry : placesByCategory.entrySet()) {
			long categoryId = placeEntry.getKey();
			// The icon factory is shared, so its colour is set once per category before that
			// category's markers are drawn. For example, two cafe places get two cafe-coloured
			// bubbles, then a museum gets a museum-coloured one.
			@ColorInt int categoryColor = mColorsByCategory.get(categoryId);
			setupIconFactory(categoryColor);

			List<LocalAreaPlaceViewModel> placeViewModels = placeEntry.getValue();

			for (LocalAreaPlaceViewModel placeViewModel : placeViewModels) {
				Location placeLocation = placeViewModel.getLocation();
				// Places without a location still appear in the list but get no marker.
				if (placeLocation != null) {
					addMarker(placeViewModel.getPosition(), placeLocation);
				}
			}
			places.addAll(placeViewModels);
		}

		// Categories come out of the map in no set order, so sorting by position puts the list in
		// the same order as the marker numbers.
		Collections.sort(places, (o1, o2) -> Integer.compare(o1.getPosition(), o2.getPosition()));
		mPlacesAdapter.setNewList(places);
		mRvPlaces.setVisibility(View.VISIBLE);

		// Fits the camera around the venue and every place marker.
		zoomToShowAllMarkers();
	}

	@Override
	public void showEmptyPlaces() {
		String errorMessage = getString(R.string.local_area_no_places);
		ActivityUtil.showSnackbar(findViewById(android.R.id.content), errorMessage);
	}

	@Override
	public void showLoadingProgress() {
		mPbLoading.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoadingProgress() {
		mPbLoading.setVisibility(View.GONE);
	}

	@Override
	public void navigateToDetails(@NonNull LocalAreaPlace place) {
		startActivity(PlaceActivity.getStartIntent(this, place));
	}

	@Override
	public void onPlaceCategoriesLoaded(@NonNull LongSparseArray<Integer> colorsByCategory) {
		// Unlocks the filter only now, because showPlaces needs these colours before any places
		// can be drawn.
		mIsFilterDrawerVisible = true;
		invalidateOptionsMenu();

		mFilterDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		mColorsByCategory = colorsByCategory;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_local_area;
	}

	private void createFilterDrawer() {
		// Locked closed until onPlaceCategoriesLoaded unlocks it, so the drawer cannot be swiped
		// open before categories exist.
		mFilterDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(@NonNull View drawerView) {
			}

			@Override
			public void onDrawerClosed(@NonNull View drawerView) {
				// Filter choices apply when the drawer closes, not on each tap. An empty selection
				// clears the places; otherwise places for those categories are requested for this
				// module.
				PlaceCategoryFilterFragment placeFilterFragment = (PlaceCategoryFilterFragment)
						getSupportFragmentManager().findFragmentByTag("TAG_FILTER_FRAGMENT");

				if (placeFilterFragment != null) {
					List<PlaceCategoryViewModel> selectedCategories = placeFilterFragment.getSelectedCategories();

					if (selectedCategories.isEmpty()) {
						mPresenter.clearPlaces();
					} else {
						mPresenter.getPlaces(mModule.getId(), selectedCategories);
					}
				}
			}

			@Override
			public void onDrawerStateChanged(int newState) {
			}
		};
		mFilterDrawer.addDrawerListener(drawerListener);

		// After recreation the fragment manager may already hold the filter fragment under this
		// tag, so adding is skipped to avoid a second copy.
		if (getSupportFragmentManager().findFragmentByTag("TAG_FILTER_FRAGMENT") == null) {
			PlaceCategoryFilterFragment fragment = PlaceCategoryFilterFragment.newInstance(mModule.getId());
			ActivityUtil.addFragment(getSupportFragmentManager(), fragment, R.id.flFilter, false,
					"TAG_FILTER_FRAGMENT");
		}
	}

	private void zoomToShowAllMarkers() {
		// LatLngBounds.Builder.build throws when no point was included, hence the early return.
		if (mMarkers.isEmpty()) {
			return;
		}
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

		for (Marker marker : mMarkers.values()) {
			boundsBuilder.include(marker.getPosition());
		}

		LatLngBounds bounds = boundsBuilder.build();
		int padding = getResources().getDimensionPixelSize(R.dimen.margin_4x);
		mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
	}

	private void clearMarkers() {
		// mMap.clear removes every marker, the venue included. So the venue marker is read first
		// and redrawn under key 0 with the same position, title and snippet.
		Marker conferenceMarker = mMarkers.get(0);
		mMarkers.clear();
		mMap.clear();

		if (conferenceMarker != null) {
			addMarker(0, conferenceMarker.getPosition(), conferenceMarker.getTitle(), conferenceMarker.getSnippet());
		}
	}

	private void setupIconFactory(@ColorInt int markerColor) {
		// The text appearance is picked from the same colour, so bubble and number change together
		// for each category.
		mIconFactory.setColor(markerColor);
		mIconFactory.setTextAppearance(ColorUtil.getLightOrDarkTextAppearance(markerColor));
	}

	private void addMarker(int position, @NonNull Location location) {
		addMarker(position, locationToLatLng(location), null, null);
	}

	private void addMarker(int position, @NonNull LatLng latLng, @Nullable String title, @Nullable String snippet) {
		MarkerOptions options = new MarkerOptions().position(latLng);
		// Null or empty title and snippet are left unset, so place markers, which pass null, carry
		// no info window text.
		if (!TextUtils.isEmpty(title)) {
			options.title(title);
		}
		if (!TextUtils.isEmpty(snippet)) {
			options.snippet(snippet);
		}

		// A non-zero number gets a bubble icon showing it, e.g. position 3 shows "3", anchored at
		// the point IconGenerator reports. Position 0 keeps the default pin.
		if (position != 0) {
			Bitmap marker = mIconFactory.makeIcon(String.valueOf(position));
			options.icon(BitmapDescriptorFactory.fromBitmap(marker))
					.anchor(mIconFactory.getAnchorU(), mIconFactory.getAnchorV());
		}

		Marker marker = mMap.addMarker(options);
		// Storing the marker under its number is what lets marker clicks, list clicks and
		// clearMarkers find it.
		mMarkers.put(position, marker);
	}

	private LatLng locationToLatLng(@NonNull Location location) {
		return new LatLng(location.getLatitude(), location.getLongitude());
	}

	private void initPlacesRecyclerView() {
		mRvPlaces.setLayoutManager(new LinearLayoutManager(this));
		mRvPlaces.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

		mPlacesAdapter = new FastItemAdapter<>();

		LocalAreaActivity activity = this;
		mPlacesAdapter.withOnClickListener((v, adapter, item, position) -> {
			// List index 0 holds place number 1, so the marker key is position + 1.
			Marker marker = activity.mMarkers.get(position + 1);
			// places without a location have no marker
			if (marker != null) {
				activity.mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15));
			}
			// Selection goes to the presenter whether or not a marker exists. Returning true
			// consumes the click.
			activity.mPresenter.onPlaceSelected(item.getPlace());
			return true;
		});

		mRvPlaces.setAdapter(mPlacesAdapter);
	}
}
