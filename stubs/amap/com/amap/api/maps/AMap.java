// Stand-in for the AMap SDK, written for this project's callers (the real SDK needs Android
// native libraries that can't run here).
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a {@link MapView} or {@link SupportMapFragment}. It keeps what is added to it;
 * nothing is rendered. The map counts as loaded once its view is attached
 * and the main looper has run, and then calls the OnMapLoadedListener set by that time, once.
 */
public class AMap {

	/** Background of the map views, so that a screenshot shows something. */
	static final int BACKGROUND = 0xFFE9E5DC;

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	/** getInfoWindow gives the whole window; when it returns null, getInfoContents is asked. */
	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMapScreenShotListener {
		void onMapScreenShot(Bitmap bitmap);
	}

	private final List<Marker> markers = new ArrayList<Marker>();

	private final List<PolygonOptions> polygons = new ArrayList<PolygonOptions>();

	private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();

	private View view;

	private boolean loaded;

	private OnMapLoadedListener mapLoadedListener;

	private InfoWindowAdapter infoWindowAdapter;

	AMap() {
	}

	/** Binds the map to the view it is drawn in; the load is announced once that view runs. */
	void attach(View mapView) {
		view = mapView;
		mapView.post(new Runnable() {
			@Override
			public void run() {
				if (!loaded) {
					loaded = true;
					if (mapLoadedListener != null) {
						mapLoadedListener.onMapLoaded();
					}
				}
			}
		});
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, this::openInfoWindow);
		markers.add(marker);
		return marker;
	}

	/** The adapter, if any, is asked for the marker's window. */
	private void openInfoWindow(Marker marker) {
		if (infoWindowAdapter != null && infoWindowAdapter.getInfoWindow(marker) == null) {
			infoWindowAdapter.getInfoContents(marker);
		}
	}

	public void addPolygon(PolygonOptions options) {
		polygons.add(options);
	}

	public void addPolyline(PolylineOptions options) {
		polylines.add(options);
	}

	/** Removes every marker, polygon and polyline. */
	public void clear() {
		markers.clear();
		polygons.clear();
		polylines.clear();
	}

	/** The markers now on the map, in the order they were added. */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public void moveCamera(CameraUpdate update) {
	}

	public void animateCamera(CameraUpdate update) {
	}

	/** Calls back at once with a bitmap drawn from the map's view. */
	public void getMapScreenShot(OnMapScreenShotListener listener) {
		int width = view == null ? 1 : Math.max(1, view.getWidth());
		int height = view == null ? 1 : Math.max(1, view.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		if (view != null) {
			view.draw(new Canvas(bitmap));
		} else {
			bitmap.eraseColor(BACKGROUND);
		}
		listener.onMapScreenShot(bitmap);
	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}
}
