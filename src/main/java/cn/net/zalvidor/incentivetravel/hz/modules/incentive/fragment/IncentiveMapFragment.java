/*
 * Shows travel places of one selected type as markers on an AMap map, plus an optional red marker
 * passed in through the fragment arguments. onStart wires the map listeners, loads every
 * TravelInfo row once into allData, filters it by type into mListData and draws the markers.
 * setType repeats the filter, redraw and camera move once the map is ready. Each list marker
 * carries its mListData index as its snippet, which onMarkerClick and initWindow use to fill the
 * shared info window from the activity layout. Map clicks and camera moves hide that window again.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.incentive.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.IncentiveDetailActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.vision.VisionLatLng;
import cn.net.zalvidor.incentivetravel.hz.pojo.ResourceInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;
import cn.net.zalvidor.incentivetravel.hz.util.AsyncImageLoader;
import cn.net.zalvidor.incentivetravel.hz.util.BaseMethod;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 旅游指南地图模式的Fragment
 */
public class IncentiveMapFragment extends IncentiveBaseFragment implements
		AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener {

	private static final String TAG = "IncentiveMapFragment";
	private View view;
	private AMap aMap;
	private RelativeLayout infowindow;
	/**
	 * Every TravelInfo row read from the database; it is loaded once and kept across onStart calls
	 * while it is non-empty.
	 */
	private List<TravelInfo> allData = new ArrayList<TravelInfo>();
	/**
	 * The rows of allData whose type equals type; marker snippets are indexes into this list, so
	 * it may only change together with a full marker redraw.
	 */
	private List<TravelInfo> mListData = new ArrayList<TravelInfo>();
	/**
	 * Selected category; setType before onStart only stores it, and the resetData call in onStart
	 * applies it.
	 */
	private int type = Constants.INCENTIVE_TYPE_CULTUAL;
	private AsyncImageLoader imageLoader;
	/**
	 * Icon for the current type, set in addMarkerToMap.
	 */
	private BitmapDescriptor markerIcon;
	private VisionLatLng visionLatLng = new VisionLatLng();
	private ResourceInfo resourceInfo=new ResourceInfo();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view kept from an earlier call is detached from its old parent first, so it can be
		// returned again if inflation below fails.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		// If inflation throws, view keeps the earlier instance; on a first call it stays null.
		try {
			view = inflater.inflate(R.layout.fragment_incentive_map, container,
					false);
		} catch (InflateException e) {
			/* map is already there, just return view as it is */
		}
		return view;
	}

	@Override
	public void setType(int type) {
		this.type = type;
		// aMap is only set in onStart, so before then the new type is just stored and applied
		// later by resetData in onStart.
		if (aMap != null) {
			resetData();
			moveCamera();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The map comes from a SupportMapFragment looked up by id; it must exist by onStart, since
		// the result is cast and used at once.
		aMap = ((SupportMapFragment) getFragmentManager().findFragmentById(
				R.id.incentive_map_view)).getMap();
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		infowindow = (RelativeLayout) getActivity().findViewById(
				R.id.map_info_window);
		// initData must run before resetData, which filters allData.
		initData();
		resetData();
		
        // A VisionLatLng may arrive under this fragment's "lat" argument (its "179521" tag is lost
        // once it has been replaced). A longitude of exactly 0.0 is treated as unset and adds no marker.
        if(getArguments().getSerializable("lat")==null){
            // Reached when nothing is stored under "lat"; the list markers are still drawn.
            Toast.makeText(getActivity(), "数据为空", Toast.LENGTH_SHORT).show();
        }else{
            visionLatLng=(VisionLatLng)getArguments().getSerializable("lat");
        	if(visionLatLng!=null){
				Log.e(TAG, "jingdu"+visionLatLng.getLng());
				if(visionLatLng.getLng()!=0.0){
					// Added after resetData, so it survives the clear in onStart, but a later
					// resetData from setType removes it.
					addToMap(visionLatLng);
				}
        	}else{
        		Log.e(TAG, "visionLatLng is null");
        	}
        }
	}

	private void initData() {
		try {
			// The query runs only while allData is empty, so an empty table is queried again on
			// each onStart; on SQLException allData keeps its previous contents.
			if (allData.isEmpty()) {
				allData = BaseApplication.getDbHelper().getTravelInfoDao()
						.queryForAll();
			LogUtil.d(TAG, "获取的旅游数据size：" + allData.size());
			}
		} catch (SQLException e) {
			LogUtil.printStackTrace(e);
		}
	}
        /**
         * Adds a draggable red default marker at the given point with its name as title and opens
         * its info window; it has no snippet, so onMarkerClick does not open the custom window for
         * it.
         */
        private void addToMap(VisionLatLng visionLatLng) {
        	Log.e(TAG, "add this marker");
			LatLng latlng=new LatLng(visionLatLng.getLat(), visionLatLng.getLng());
			Marker marker = aMap.addMarker(new MarkerOptions().position(latlng)
					.title(visionLatLng.getName())
					.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
					.perspective(true).draggable(true));
			marker.showInfoWindow();
	   }

	private void resetData() {
		// Created on first use here; initWindow relies on it and only runs after a marker drawn by
		// this method is clicked.
		if (imageLoader == null) {
			imageLoader = new AsyncImageLoader(getActivity(),false);
		}
		mListData.clear();
		for (TravelInfo f : allData) {
			LogUtil.d(TAG, "type:" + type + "," + f.getType());
			// Example: with allData types [2, 5, 2] and type 2, mListData gets the first and third
			// rows at indexes 0 and 1.
			if (f.getType() == type) {
				mListData.add(f);
			}
		}
		// clear removes every marker on the map, including the one from addToMap, before the
		// filtered markers are drawn.
		aMap.clear();
        addMarkerToMap();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the map fragment found by id unless the activity is finishing;
		// commitAllowingStateLoss lets the removal go through even after state was saved.
		SupportMapFragment f = (SupportMapFragment) getFragmentManager()
				.findFragmentById(R.id.incentive_map_view);
		if (f != null && getActivity() != null && !getActivity().isFinishing()) {
			getFragmentManager().beginTransaction().remove(f)
					.commitAllowingStateLoss();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	private void addMarkerToMap() {

		// A type matching no case leaves markerIcon as set by the previous call, or null on the
		// first.
		switch (type) {
		case Constants.INCENTIVE_TYPE_CULTUAL:
			markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.marker_cultual);
			break;
		case Constants.INCENTIVE_TYPE_TEAM:
			markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.marker_team);
			break;
		case Constants.INCENTIVE_TYPE_MAIN:
			markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.marker_main);
			break;
		case Constants.INCENTIVE_TYPE_FEATURES:
			markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.marker_feature);
			break;
		case Constants.INCENTIVE_TYPE_LANDSCAPE:
			markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.marker_landscape);
			break;
		case Constants.INCENTIVE_TYPE_SHOPPING:
			markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.marker_shopping);
			break;

		default:
			break;
		}
		if (mListData.size() > 0) {
			for (TravelInfo feature : mListData) {
				// Rows whose locationx is null get no marker.
				if (feature.getLocationx() != null && !"".equals(feature.getLocationx())) {
					MarkerOptions mo = new MarkerOptions()
							.anchor(0.5f, 0.5f)
							.title(feature.getName())
							.icon(markerIcon)
							.position(new LatLng(feature.getLocationx(), feature.getLocationy()))
							.snippet(String.valueOf(mListData.indexOf(feature)));
					aMap.addMarker(mo);
				}
			}
		}

	}

	@Override
	public void onMapLoaded() {
		moveCamera();
	}

	private void moveCamera() {
		// With entries, the camera animates to the bounds of every located entry with 20 pixels of
		// padding; with none, it jumps without animation to a fixed point at zoom 11.
		if (!mListData.isEmpty()) {
			// 要显示的点
			LatLngBounds.Builder b = new LatLngBounds.Builder();
			for (TravelInfo feature : mListData) {
				if (feature.getLocationx() != null && !"".equals(feature.getLocationx())) {
					LatLng latlng = new LatLng(feature.getLocationx(), feature.getLocationy());
					b.include(latlng);
				}
			}  
			aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(),
					20));
		} else {
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					30.326360294206886, 120.15841484069824), 11));
		}
		// Any open info window is hidden here, so a type change does not leave showing the window
		// of a marker from the old list.
		if (infowindow != null && infowindow.getVisibility() == View.VISIBLE) {
			infowindow.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// 只有列表中的标记带有序号
		String snippet = arg0.getSnippet();
		if (snippet != null && !"".equals(snippet)) {
			initWindow(arg0, infowindow);
		}
		// Returning false keeps the map's default marker click handling as well.
		return false;
	}

	private void initWindow(Marker marker, View view) {
		view.setVisibility(View.VISIBLE);
		// The index stays valid because resetData clears and redraws all markers whenever
		// mListData is rebuilt.
		final TravelInfo info = mListData.get(Integer.parseInt(marker
				.getSnippet()));
		final ImageView image = (ImageView) view
				.findViewById(R.id.map_window_image);
		// The tag records the requested picture. A bitmap returned straight away is shown at
		// once; otherwise the callback sets it when loaded, unless another place was shown since.
		image.setTag(info.getPic());
		// When this check fails, the image view keeps whatever bitmap it showed last.
		if (!BaseMethod.isEmpty(info.getPic())) {
			Bitmap bitmap = imageLoader.loadDrawable(
					"http://api.incentive.example/hzhj/" + info.getPic(),
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							if (image != null && imageDrawable != null
									&& info.getPic().equals(image.getTag())) {
								image.setImageBitmap(imageDrawable);
							}
						}
					});
			if (bitmap != null) {
				image.setImageBitmap(bitmap);
			}
		}
		((TextView) view.findViewById(R.id.map_window_title_tv)).setText(info
				.getName());
		((TextView) view.findViewById(R.id.map_window_content_tv))
				.setText("最佳时间：" + info.getBestTime() + "\n" + "电话："
						+ info.getPhone() + "\n" + "地址：" + info.getAddress());
		TextView more = (TextView) view.findViewById(R.id.map_window_more_tv);
		// The listener is replaced on each open, so the link always opens the detail screen for
		// the place shown last, passing its id.
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),
						IncentiveDetailActivity.class).putExtra(
						Constants.INCENTIVE_DETAIL_ID,
						info.getId()));
			}
		});
	}

	@Override
	public void onMapClick(LatLng arg0) {
		// Tapping the map outside a marker closes the info window.
		if (infowindow != null && infowindow.getVisibility() == View.VISIBLE) {
			infowindow.setVisibility(View.GONE);
		}
	}
}
