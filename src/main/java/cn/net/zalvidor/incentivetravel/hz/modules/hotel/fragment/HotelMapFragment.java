/*
 * Shows hotels from the local database as markers on an AMap map, filtered by the same type pair
 * as the list. It can also add a hotel passed in the arguments under "INFOS". onStart gets the map
 * from the nested SupportMapFragment and registers this class for map-loaded, map-click and
 * marker-click events. It then loads the hotel and boundary-point tables, clears the map,
 * refilters mListData and adds one marker per hotel. Each marker's snippet holds that hotel's
 * index in mListData, which onMarkerClick uses to fill the activity's info-window layout. setType
 * redraws and reframes once the map exists; onMapLoaded frames the first view.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.hotel.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.detail.HotelDetailActivity;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.LatlonInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.PicInfo;
import cn.net.zalvidor.incentivetravel.hz.util.AsyncImageLoader;
import cn.net.zalvidor.incentivetravel.hz.util.BaseMethod;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HotelMapFragment extends HotelBaseFragment implements
		AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener {

	private static final String TAG = "HotelMapFragment";

	/**
	 * Null until onStart. setType checks it, so a type set earlier is applied by onStart instead.
	 */
	private AMap aMap;

	/**
	 * Kept across onCreateView calls so the same view can be returned again.
	 */
	private View view;

	private List<HotelInfo> allData = new ArrayList<HotelInfo>();

	private List<HotelInfo> mListData = new ArrayList<HotelInfo>();

	private List<LatlonInfo> latlons = new ArrayList<LatlonInfo>();
	
	private int type;
	
	private int secondType;
	
	private LinearLayout infowindow;

	private AsyncImageLoader imageLoader;
	
	/**
	 * Replaced in onStart by the hotel passed in this fragment's arguments.
	 */
	HotelInfo info = new HotelInfo();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view kept from an earlier call is first detached from its old parent, since a view can
		// have only one parent.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		// If inflation throws InflateException, the view from the earlier call is returned, or
		// null if there was none.
		try {
			view = inflater.inflate(R.layout.fragment_hotel_map, container,
					false);
		} catch (InflateException e) {
		}
		return view;
	}

	@Override
	public void setType(int type, int secondType) {
		this.type = type;
		this.secondType = secondType;
		if (aMap != null) {
			resetData();
			moveCamera();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The map comes from the SupportMapFragment with id hotel_map_view, found through this
		// fragment's fragment manager.
		aMap = ((SupportMapFragment) getFragmentManager().findFragmentById(
				R.id.hotel_map_view)).getMap();
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		
		infowindow = (LinearLayout) getActivity().findViewById(R.id.hotel_map_info_window);
		
		// initData must run before resetData, because choiceData filters allData. Both run before
		// the passed hotel is added, since resetData clears the map.
		initData();
		resetData();
		// Requires this fragment to have arguments.
		if (getArguments().getSerializable("INFOS") != null) {
			info = (HotelInfo) getArguments().getSerializable("INFOS");
			Log.d("输出", "HotelMapFragment"+info);
			if (info != null) {
				Log.d("输出", "HotelMapFragment"+info.getLon());
				// A hotel with longitude 0 gets no marker. The marker it does get carries no
				// snippet.
				if (info.getLon() != 0) {
					addToMap(info);
				}
			} else {
				Log.d("输出", "hotelInfo is null");
			}
		}
	}
	
	private void initData() {
		try {
			// Each table is read only while its list is empty, so later onStart calls reuse what
			// is already loaded; an empty table is read again each time.
			if (allData.isEmpty()) {
				allData = BaseApplication.getDbHelper().getHotelInfoDao()
						.queryForAll();
			}
			
			if (latlons.isEmpty()) {			
				latlons = BaseApplication.getDbHelper().getLatlonInfoDao().queryForAll();
				// Boundary points are sorted ascending by getName as a long. This sets the order
				// in which addPolygonByData joins a colony's vertices.
				Collections.sort(latlons, new Comparator<LatlonInfo>() {
					@Override
					public int compare(LatlonInfo lhs, LatlonInfo rhs) {
						long l = lhs.getName();
						long r = rhs.getName();
						return (l>r) ? 1 : (l < r) ? -1 : 0;
					}
				});
			}
			
		} catch (SQLException e) {
			LogUtil.printStackTrace(e);
		}
	}
	
	/**
	 * A red default marker with the hotel's name and no snippet; its info window is opened at
	 * once.
	 */
	private void addToMap(HotelInfo info) {
		LatLng latlng = new LatLng(info.getLat(), info.getLon());
		Marker marker = aMap.addMarker(new MarkerOptions()
		.position(latlng)
		.title(info.getName())
		.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
		.perspective(true).draggable(true)
		);
		marker.showInfoWindow();
	}

	private void resetData() {
		
		if (imageLoader == null) {
			imageLoader = new AsyncImageLoader(getActivity(), false);
		}
		
		// Clearing drops every marker and polygon, including any passed hotel's marker, before the
		// filtered set is redrawn.
		aMap.clear();
		choiceData();
		addMarkerToMap();
	}

	private void choiceData() {
		mListData.clear();
		switch (type) {
		case Constants.HOTEL_TYPE_INTER:
			for (HotelInfo info : allData) {
				if (info.getInternational() == 1) {
					mListData.add(info);
				}
			}
			break;
		case Constants.HOTEL_TYPE_FIVE:
			for (HotelInfo info : allData) {
				if ("五星级".equals(info.getStar())) {
					mListData.add(info);
				}
			}
			break;
		case Constants.HOTEL_TYPE_FOUR:
			for (HotelInfo info : allData) {
				if ("四星级".equals(info.getStar())) {
					mListData.add(info);
				}
			}
			break;
		case Constants.HOTEL_TYPE_FEATURES:
			for (HotelInfo info : allData) {
				if (info.getIsCharactor() == 1) {
					mListData.add(info);
				}
			}
			break;
		case Constants.HOTEL_TYPE_SPECIAL:
			for (HotelInfo info : allData) {
				if (info.getIsSpecial() == 1) {
					mListData.add(info);
				}
			}
			break;
		case Constants.HOTEL_TYPE_SCALE:
			if (secondType == 0) {
				mListData.addAll(allData);
			} else {
				for (HotelInfo info : allData) {
					if (info.getMeetingRenShu() == secondType) {
						mListData.add(info);
					}
				}
			}
			break;
		case Constants.HOTEL_TYPE_AREA:
			if (secondType == 0) {
				mListData.addAll(allData);
			} else {
				// outline the selected area before adding its hotels
				List<LatLng> list = addPolygonByData();
				if (!list.isEmpty()) {
					aMap.addPolygon(new PolygonOptions()
					.addAll(list)
					.strokeWidth(1)
					.strokeColor(Color.GREEN)
					.fillColor(Color.argb(60, 1, 1, 1))
					.zIndex(0));
				}
				for (HotelInfo info : allData) {
					if (info.getMeetingHotel() == secondType) {
						mListData.add(info);
					}
				}
			}
			break;
		default:
			mListData.addAll(matches);
			break;
		}
	}

	private List<LatLng> addPolygonByData() {
		List<LatLng> latlngList = new ArrayList<LatLng>();
		for (LatlonInfo latLng : latlons) {
			if (latLng.getColonyId() == secondType) {
				// locationx is used as the latitude and locationy as the longitude.
				latlngList.add(new LatLng(latLng.getLocationx(), latLng.getLocationy()));
			}
		}
		return latlngList;
	}
	
	private void addMarkerToMap() {
		if (!mListData.isEmpty()) {
			for (HotelInfo info : mListData) {
				// the snippet holds the hotel's index in mListData
				MarkerOptions options = new MarkerOptions()
				.anchor(0.5f, 1f)
				.title(info.getName())
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_hotel))
				.position(new LatLng(info.getLat(), info.getLon()))
				.snippet(mListData.indexOf(info)+"");
				aMap.addMarker(options);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// When the view goes, the nested map fragment is removed unless the activity is finishing.
		// commitAllowingStateLoss lets the removal run even after the activity's state has been
		// saved.
		SupportMapFragment fragment = (SupportMapFragment) getFragmentManager()
				.findFragmentById(R.id.hotel_map_view);
		if (fragment != null && getActivity() != null
				&& !getActivity().isFinishing()) {
			getFragmentManager().beginTransaction().remove(fragment)
					.commitAllowingStateLoss();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// A tap on the bare map hides the info window if it is showing.
		if (infowindow != null && infowindow.getVisibility() == View.VISIBLE) {
			infowindow.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Only the filtered hotels' markers carry an index; the passed hotel's marker has none.
		if (!BaseMethod.isEmpty(marker.getSnippet())) {
			initWindow(marker, infowindow);
		}
		// Returning false lets the map run its default marker handling as well.
		return false;
	}
	
	private void initWindow(Marker marker, View view) {
		view.setVisibility(View.VISIBLE);
		// The snippet is parsed back into the index set in addMarkerToMap. It matches mListData
		// because resetData redraws the markers after each refilter.
		final HotelInfo info = mListData.get(Integer.parseInt(marker.getSnippet()));
		
		try {
			final ImageView image = (ImageView) view.findViewById(R.id.hotel_window_image);
			// The window is reused: the last hotel's picture goes, and its late callback finds
			// another tag.
			image.setTag(null);
			image.setImageDrawable(null);
			
			PicInfo pic = new PicInfo();
			pic.setPid(info.getId());
			// The first picture whose pid equals the hotel id is used; none leaves the image
			// blank.
			final List<PicInfo> pics = BaseApplication.getDbHelper().getPicInfoDao().queryQuerys(pic, null);
			if (pics != null && !pics.isEmpty()) {
				image.setTag(pics.get(0).getImg());
				Bitmap bitmap = imageLoader.loadDrawable("http://api.hotelguide.example/hzhj/"+pics.get(0).getImg(), new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
						if (image != null && imageDrawable != null && pics.get(0).getImg().equals(image.getTag())) {
							image.setImageBitmap(imageDrawable);
						}
					}
				});
				if (bitmap != null) {
					image.setImageBitmap(bitmap);
				}
			}
			
			
		} catch (SQLException e1) {
			LogUtil.printStackTrace(e1);
		}
		
		// Cleared even when the hotel has no logo, so the window never keeps the previous hotel's
		// logo.
		final ImageView logo = (ImageView) view.findViewById(R.id.hotel_window_logo);
		logo.setTag(null);
		logo.setImageDrawable(null);
		
		if (!BaseMethod.isEmpty(info.getImg())) {
			logo.setTag(info.getImg());
			Bitmap bitmap = imageLoader.loadDrawable("http://api.hotelguide.example/hzhj/"+info.getImg(), new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
					if (logo != null && imageDrawable != null && info.getImg().equals(logo.getTag())) {
						logo.setImageBitmap(imageDrawable);
					}
				}
			});
			if (bitmap != null) {
				logo.setImageBitmap(bitmap);
			}
		}
		
		((TextView) view.findViewById(R.id.hotel_window_address_tv)).setText(info.getAddress());
		
		RatingBar star = (RatingBar) view.findViewById(R.id.hotel_window_star_rb);
		
		// Only the four- and five-star labels keep the rating. Any other label hides both star
		// views; they are shown again first, as the window may last have shown such a hotel.
		star.setVisibility(View.VISIBLE);
		view.findViewById(R.id.hotel_window_star_tv).setVisibility(View.VISIBLE);
		if ("四星级".equals(info.getStar())) {
			star.setNumStars(4);
			star.setRating(4);
		} else if ("五星级".equals(info.getStar())) {
			star.setNumStars(5);
			star.setRating(5);
		} else {
			star.setVisibility(View.GONE);
			view.findViewById(R.id.hotel_window_star_tv).setVisibility(View.GONE);
		}
		
		TextView more = (TextView) view.findViewById(R.id.hotel_window_more_tv);
		
		// Each call sets a new listener, which replaces the previous one, so the link always opens
		// the hotel now shown.
		more.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				getActivity().startActivity(new Intent(getActivity(), HotelDetailActivity.class).putExtra(Constants.HOTEL_DETAIL_ID, info.getId()));
			}
		});
		
	}
	

	@Override
	public void onMapLoaded() {
		moveCamera();
		LogUtil.d(TAG, "地图加载完成");
	}
	
	private void moveCamera() {
		// Only hotels whose latitude and longitude are both nonzero enter the bounds. The camera
		// animates to fit them with 20 pixels of padding.
		if (!mListData.isEmpty()) {
			LatLngBounds.Builder bounds = new LatLngBounds.Builder();
			for (HotelInfo info : mListData) {
				if (info.getLat() != 0 && info.getLon() != 0) {
					bounds.include(new LatLng(info.getLat(), info.getLon()));
				}
				LogUtil.d(TAG, info.getLat()+":"+info.getLon());				
			}		
			aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 20));
			LogUtil.d(TAG, "定位完成");
		} else {
			// With no hotels, the camera jumps to a fixed point at zoom 11 without animating.
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.326360294206886, 120.15841484069824), 11));
			LogUtil.d(TAG, "无数据，自动定位");
		}	
		// Reframing hides any open info window, whose hotel may no longer be in the list.
		if (infowindow != null && infowindow.getVisibility() == View.VISIBLE) {
			infowindow.setVisibility(View.GONE);
		}
	}
}
