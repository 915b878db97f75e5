/*
 * Shows the hotels from the local database in a horizontal list, filtered by a category pair that
 * the host sets through setType. onStart loads every hotel into allData, filters it into mListData
 * through reviewData, and binds the anonymous adapter, which reads mListData for each row. Before
 * onStart, setType only stores the pair, and onStart's filtering then uses it. Later calls
 * refilter at once and notify the adapter. Tapping a row opens the detail screen with that hotel's
 * id.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.hotel.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.detail.HotelDetailActivity;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.PicInfo;
import cn.net.zalvidor.incentivetravel.hz.util.AsyncImageLoader;
import cn.net.zalvidor.incentivetravel.hz.util.BaseMethod;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;
import cn.net.zalvidor.incentivetravel.hz.view.HorizontalListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotelListFragment extends HotelBaseFragment{	
	
	private HorizontalListView mListView;
	
	/**
	 * Every hotel read from the database; it stays as it was, empty on the first start, when the
	 * query throws.
	 */
	private List<HotelInfo> allData = new ArrayList<HotelInfo>();
	
	/**
	 * The rows on screen; the adapter and the click handler both index into this list, so it is
	 * rebuilt in place rather than replaced.
	 */
	private List<HotelInfo> mListData = new ArrayList<HotelInfo>();
	
	private int type;
	
	/**
	 * Compared with getMeetingRenShu for the scale type and with getMeetingHotel for the area
	 * type; other types ignore it.
	 */
	private int secondType;
	
	private AsyncImageLoader imageLoader;
	
	@Override
	public void setType(int type, int secondType) {
		// Both values are stored even before the list view exists, so the reviewData call in
		// onStart picks them up.
		this.type = type;
		this.secondType = secondType;
		if (mListView != null) {
			reviewData();
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		return inflater.inflate(R.layout.fragment_hotel_list, container, false);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Found through the activity rather than this fragment's view. Each onStart sets a new
		// click listener, reads the database again and rebinds the adapter.
		mListView = (HorizontalListView) getActivity().findViewById(R.id.hotel_list_hlv);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes mListData, which matches the adapter's rows because the list is
				// only changed just before the adapter is bound or notified.
				getActivity().startActivity(new Intent(getActivity(), HotelDetailActivity.class).putExtra(Constants.HOTEL_DETAIL_ID, mListData.get(position).getId()));
			}
		});
		try {
			// On SQLException the error is logged and the list is still filtered and bound from
			// whatever allData holds.
			allData = BaseApplication.getDbHelper().getHotelInfoDao().queryForAll();
		} catch (SQLException e) {
			LogUtil.printStackTrace(e);
		}
		reviewData();
		mListView.setAdapter(mAdapter);
	}
	
	/**
	 * Rebuilds mListData from allData for the current type. Types 1-5 test a flag or a star label.
	 * Types 6 and 7 match secondType against a field, with 0 keeping every hotel. Any other type
	 * shows the advanced search's matches (none when there was no search).
	 */
	private void reviewData() {
		
		// Created on first use, when getActivity is available; one loader then serves every row.
		if (imageLoader == null) {
			imageLoader = new AsyncImageLoader(getActivity());
		}
		
		
		// Cleared rather than replaced, so the adapter keeps reading the same list object.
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
			// For the scale and area types, a secondType of 0 copies allData whole, in database
			// order.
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
				for (HotelInfo info : allData) {
					if (info.getMeetingHotel() == secondType) {
						mListData.add(info);
					}
				}
			}
			
			break;
		default:
			// matches is read only here, so a later setMatches changes nothing until the next
			// reviewData.
			mListData.addAll(matches);
			break;
		}
	}
	
	private BaseAdapter mAdapter = new BaseAdapter() {
		

		@Override
		public int getCount() {
			return mListData.size();
		}

		@Override
		public Object getItem(int position) {
			return mListData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are the hash codes of the hotel objects, not their positions.
			return mListData.get(position).hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
	        ViewHolder holder;
			// A new row is inflated and its child views are looked up once, then kept in its tag;
			// a recycled row gets its holder back from that tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_list_item, null);
				holder.image = (ImageView) convertView.findViewById(R.id.hotel_list_image_iv);
				holder.logo = (ImageView) convertView.findViewById(R.id.hotel_list_logo_iv);
				holder.name = (TextView) convertView.findViewById(R.id.hotel_list_name_tv);
				holder.intro = (TextView) convertView.findViewById(R.id.hotel_list_intro_tv);
				holder.address = (TextView) convertView.findViewById(R.id.hotel_list_address_tv);
				holder.starLl = (LinearLayout) convertView.findViewById(R.id.hotel_list_star_ll);
				holder.starRb = (RatingBar) convertView.findViewById(R.id.hotel_list_star_rb);
				holder.content = (TextView) convertView.findViewById(R.id.hotel_list_content_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// A final copy for the image callbacks, which compare the tags of this holder's views
			// before drawing.
			final ViewHolder itemHolder = holder;
			
			
			final HotelInfo info = mListData.get(position);
			
			// Cleared first, so a reused row shows nothing of an earlier hotel's picture or logo
			// until this hotel's own arrive, and a late callback of the earlier hotel finds another
			// tag.
			holder.image.setTag(null);
			holder.image.setImageDrawable(null);
			holder.logo.setTag(null);
			holder.logo.setImageDrawable(null);
			
			try {
				PicInfo pic = new PicInfo();
				pic.setPid(info.getId());
				// Picture records are matched on pid equal to the hotel id. The query runs for
				// each bound row, and only the first result is shown.
				final List<PicInfo> pics = BaseApplication.getDbHelper().getPicInfoDao().queryQuerys(pic, null);
				if (pics != null && !pics.isEmpty()) {
					// The tag holds the image path, which the callback compares before drawing.
					holder.image.setTag(pics.get(0).getImg());
					// As with the logo, a picture the loader already holds is returned at once; a
					// callback that finds the row showing another picture leaves it alone.
					Bitmap bitmap = imageLoader.loadDrawable("http://api.hotelguide.example/hzhj/"+pics.get(0).getImg(), new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							if (itemHolder.image != null && imageDrawable != null && pics.get(0).getImg().equals(itemHolder.image.getTag())) {
								itemHolder.image.setImageBitmap(imageDrawable);
							}
						}
					});
					if (bitmap != null) {
						holder.image.setImageBitmap(bitmap);
					}
				}
			} catch (SQLException e1) {
				LogUtil.printStackTrace(e1);
			}
			
			holder.name.setText(info.getName()+" |\n"+ info.getNameEn());	

			// Without a logo path the logo stays blank from the reset above, and the name loses
			// any compound drawables.
			if (!BaseMethod.isEmpty(info.getImg())) {
				holder.logo.setTag(info.getImg());
				Bitmap bitmap = imageLoader.loadDrawable("http://api.hotelguide.example/hzhj/"+info.getImg(), new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
						if (itemHolder.logo != null && imageDrawable != null && info.getImg().equals(itemHolder.logo.getTag())) {
							itemHolder.logo.setImageBitmap(imageDrawable);
						}
					}
				});
				if (bitmap != null) {
					holder.logo.setImageBitmap(bitmap);
				}
			} else {
				holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			String intro = info.getIntro();
			// Intros longer than 120 characters are cut. A 150-character intro shows its first 120
			// plus "...", and a 120-character one is shown whole.
			if (intro.length() <= 120) {
				holder.intro.setText(intro);
			} else {
				holder.intro.setText(intro.substring(0, 120)+"...");
			}
			holder.address.setText("地址："+info.getAddress());
			// The e-mail value is lowercased with the English locale, so the result does not
			// depend on the device locale. It fills the first of three lines, followed by phone
			// and fax.
			holder.content.setText("网站："+info.getEmail().toLowerCase(Locale.ENGLISH)+"\n电话："+info.getPhone()+"\n传真："+info.getFax());
			// Made visible before the star check, because a recycled row may have been hidden for
			// an unrated hotel.
			holder.starLl.setVisibility(View.VISIBLE);
			if ("四星级".equals(info.getStar())) {
				holder.starRb.setNumStars(4);
				holder.starRb.setRating(4);
			} else if ("五星级".equals(info.getStar())) {
				holder.starRb.setNumStars(5);
				holder.starRb.setRating(5);
			} else {				
				holder.starLl.setVisibility(View.GONE);
			}
			
			return convertView;
		}
		
		class ViewHolder {
			ImageView image;
			ImageView logo;
			TextView name;
			TextView intro;
			TextView address;
			LinearLayout starLl;
			RatingBar starRb;
			TextView content;
		}
	};
}
