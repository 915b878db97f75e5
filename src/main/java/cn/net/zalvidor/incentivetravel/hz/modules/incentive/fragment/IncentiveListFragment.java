/*
 * Lists the travel entries of one category, read from the local database, with an image, contact
 * text, a detail link and a favorite button on each row. initData loads every TravelInfo once, and
 * reviewData filters that cache into mListData by the current type and refreshes the adapter.
 * setType changes the type and refilters only after onStart has bound the list. Rows are built by
 * the anonymous adapter, which reuses item views through ViewHolder and loads pictures
 * asynchronously.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.incentive.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.IncentiveDetailActivity;
import cn.net.zalvidor.incentivetravel.hz.pojo.FavoriteInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;
import cn.net.zalvidor.incentivetravel.hz.util.AsyncImageLoader;
import cn.net.zalvidor.incentivetravel.hz.util.BaseMethod;
import cn.net.zalvidor.incentivetravel.hz.util.BaseUtil;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class IncentiveListFragment extends IncentiveBaseFragment {
	
	private ListView mListView;

	private AsyncImageLoader imageLoader;

	private int type = Constants.INCENTIVE_TYPE_CULTUAL;

	/**
	 * allData caches the full table across starts; mListData is the filtered list the adapter
	 * reads, changed only in reviewData and always followed by notifyDataSetChanged.
	 */
	private List<TravelInfo> allData = new ArrayList<TravelInfo>();
	private List<TravelInfo> mListData = new ArrayList<TravelInfo>();

	private BaseAdapter mAdapter = new BaseAdapter() {

		@Override
		public long getItemId(int position) {

			// Ids come from the entry's hashCode, so they are unique only as far as TravelInfo's
			// hashCode is.
			return mListData.get(position).hashCode();
		}

		@Override
		public Object getItem(int position) {

			return mListData.get(position);
		}

		@Override
		public int getCount() {

			return mListData.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			// With no recycled row, a new one is inflated and its child views are kept in a
			// ViewHolder stored as the row's tag; a recycled row reuses that holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.incentive_list_item, null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.incentive_list_image_iv);
				holder.name = (TextView) convertView
						.findViewById(R.id.incentive_list_name_tv);
				holder.nameEn = (TextView) convertView
						.findViewById(R.id.incentive_list_nameen_tv);
				holder.content = (TextView) convertView
						.findViewById(R.id.incentive_list_detail_tv);
				holder.description = (TextView) convertView
						.findViewById(R.id.incentive_list_des_tv);
				holder.more = (TextView) convertView
						.findViewById(R.id.incentive_list_more_tv);
				holder.favorite = (TextView) convertView
						.findViewById(R.id.incentive_list_favorite_tv);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			final TravelInfo info = mListData.get(position);
			// Rows with no picture leave the image view as it is. The tag names the row's picture,
			// so a picture that arrives after the row was reused for another item is not shown.
			holder.image.setTag(info.getPic());
			if (!BaseMethod.isEmpty(info.getPic())) {
				// A non-null return is shown straight away; the callback covers a picture
				// delivered later, and it sets the picture only while the tag still names it.
				Bitmap bitmap = imageLoader.loadDrawable("http://api.travel.example/hzhj/"
						+ info.getPic(), new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Bitmap imageDrawable, String uri) {
						if (holder.image != null && imageDrawable != null
								&& info.getPic().equals(holder.image.getTag()))
							holder.image.setImageBitmap(imageDrawable);

					}
				});
				if (bitmap != null) {
					holder.image.setImageBitmap(bitmap);
				}
			}
			holder.name.setText(info.getName());
			holder.nameEn.setText(info.getNameEn());
			// The contact block is built from the entry's address, phone and capacity; the website
			// line is a fixed string.
			holder.content.setText(new StringBuffer("地址：")
					.append(info.getAddress()).append("\n电话：")
					.append(info.getPhone()).append("\n传真：")
					.append(info.getPhone()).append("\n网站：")
					.append("www.venue.example").append("\n接待能力：")
					.append(info.getCapacity()).toString());
			holder.description.setText(info.getDes());
			holder.more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(),
							IncentiveDetailActivity.class).putExtra(
							Constants.INCENTIVE_DETAIL_ID, info.getId()));
				}
			});
			holder.favorite.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						FavoriteInfo mInfo = new FavoriteInfo();
						mInfo.setType(Constants.FAVORITE_TYPE_ACTIVITY);
						mInfo.setDetailId(info.getId());
						// Looks up favorites with this activity type and detail id; any match
						// means the entry is already saved, and nothing is written.
						List<FavoriteInfo> mFavoriteInfos = BaseApplication
								.getDbHelper().getFavoriteInfoDao()
								.queryQuerys(mInfo, null);
						if (mFavoriteInfos != null && !mFavoriteInfos.isEmpty()) {
							Toast.makeText(getActivity(), "此信息已收藏",
									Toast.LENGTH_SHORT).show();
						} else {
							mInfo.setDescription(info.getDes());
							// The millisecond time and its formatted copy come from the same
							// value, so both describe one instant.
							mInfo.setFavoriteTimeMill(System
									.currentTimeMillis());
							mInfo.setFavoriteTime(BaseUtil.formatDate(mInfo
									.getFavoriteTimeMill()));
							mInfo.setFavoriteTitle(info.getName() + " | " + info.getNameEn());
							int flag = BaseApplication.getDbHelper()
									.getFavoriteInfoDao().create(mInfo);
							// A result of -1 from create counts as failure, as does an
							// SQLException, which is also logged.
							if (flag != -1)
								Toast.makeText(getActivity(), "收藏成功",
										Toast.LENGTH_SHORT).show();
							else
								Toast.makeText(getActivity(), "收藏失败",
										Toast.LENGTH_SHORT).show();
						}
					} catch (SQLException e) {
						LogUtil.printStackTrace(e);
						Toast.makeText(getActivity(), "收藏失败",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			return convertView;
		}

		class ViewHolder {
			ImageView image;
			TextView name;
			TextView nameEn;
			TextView content;
			TextView description;
			TextView more;
			TextView favorite;
		}
	};

	/**
	 * Before onStart the list view is null, so only the type is stored, and onStart's reviewData
	 * applies it.
	 */
	public void setType(int type) {
		this.type = type;
		if (mListView != null)
			reviewData();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The list view is looked up in the host activity's layout, not in this fragment's own
		// view.
		mListView = (ListView) getActivity().findViewById(
				R.id.incentive_list_view);
		initData();
		mListView.setAdapter(mAdapter);
		reviewData();
	}

	private void initData() {
		try {
			// The table is loaded only while the cache is empty, so a table with no rows is
			// queried again on every start. On SQLException the error is logged and allData stays
			// empty.
			if (allData.isEmpty())
				allData = BaseApplication.getDbHelper().getTravelInfoDao()
						.queryForAll();
		} catch (SQLException e) {
			LogUtil.printStackTrace(e);
		}
	}

	private void reviewData() {
		// The loader is created with the activity on first use, which is always at or after
		// onStart.
		if (imageLoader == null)
			imageLoader = new AsyncImageLoader(getActivity(), false);
		mListData.clear();
		// Example: with type INCENTIVE_TYPE_TEAM, only entries whose getType() equals that value
		// are copied, in cache order; if none match, the list is empty.
		for (TravelInfo info : allData) {
			if (info.getType() == type)
				mListData.add(info);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_incentive_list,
				container, false);
		return rootView;
	}
}
