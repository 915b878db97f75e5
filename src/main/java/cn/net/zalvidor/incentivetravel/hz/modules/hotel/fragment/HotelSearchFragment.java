/*
 * Shows the hotels stored in the local database as a horizontal list, filtered by a category set
 * from outside through setType. onStart finds the list, loads every hotel into allData, filters it
 * into mListData with reviewData and attaches the adapter. After that, setType filters again and
 * refreshes the adapter. The adapter draws each row from mListData and fetches the picture and
 * logo through one shared AsyncImageLoader. Tapping a row opens HotelDetailActivity with that
 * hotel's id.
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

public class HotelSearchFragment extends HotelBaseFragment {
    /**
     * type selects the filter in reviewData; secondType is read only by the scale and area
     * filters, where 0 means no restriction.
     */
    private int type;
    private int secondType;
    private HorizontalListView mListView;
    /**
     * allData holds every hotel from the last successful database read; mListData is the filtered
     * subset that the adapter and the click handler both index into, so the two must always
     * describe the same list.
     */
    private List<HotelInfo> allData = new ArrayList<HotelInfo>();
    private List<HotelInfo> mListData = new ArrayList<HotelInfo>();

    @Override
    public void setType(int type, int secondType) {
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

        // Looked up through the host activity rather than this fragment's own view, so the list
        // must already be in the activity's view hierarchy when onStart runs.
        mListView = (HorizontalListView) getActivity().findViewById(
                R.id.hotel_list_hlv);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // position indexes mListData, the same list getView reads, so the id sent belongs
                // to the tapped row.
                getActivity().startActivity(
                        new Intent(getActivity(), HotelDetailActivity.class)
                                .putExtra(Constants.HOTEL_DETAIL_ID,
                                        mListData.get(position).getId()));
            }
        });

        // Every onStart reloads all hotels; on SQLException allData keeps its previous contents,
        // which are empty on the first start, and the list is still set up.
        try {
            allData = BaseApplication.getDbHelper().getHotelInfoDao()
                    .queryForAll();
        } catch (SQLException e) {
            LogUtil.printStackTrace(e);
        }
        // Filtering has to come before setAdapter, because reviewData also creates the image
        // loader that getView uses.
        reviewData();
        mListView.setAdapter(mAdapter);
    }

    /**
     * Rebuilds mListData from allData for the current type; a type that matches no case leaves the
     * list empty. With HOTEL_TYPE_SCALE and secondType 0 every hotel is kept, while a nonzero
     * secondType keeps only hotels whose meeting head count equals it.
     */
    private void reviewData() {
        if (imageLoader == null) {
            imageLoader = new AsyncImageLoader(getActivity());
        }

        mListData.clear();

        switch (type) {
        case Constants.HOTEL_TYPE_INTER:// 国际品牌
            for (HotelInfo info : allData) {
                // The flag getters return boxed numbers; unboxing a null value throws, so
                // these fields must be set for every hotel.
                if (info.getInternational() == 1) {
                    mListData.add(info);
                }
            }
            break;
        case Constants.HOTEL_TYPE_FIVE:// 五星级
            for (HotelInfo info : allData) {
                // The star filters compare the star text exactly, and equals is called on the
                // literal, so a hotel with a null star simply does not match.
                if ("五星级".equals(info.getStar())) {
                    mListData.add(info);
                }
            }
            break;
        case Constants.HOTEL_TYPE_FOUR:// 四星级
            for (HotelInfo info : allData) {
                if ("四星级".equals(info.getStar())) {
                    mListData.add(info);
                }
            }
            break;
        case Constants.HOTEL_TYPE_FEATURES:// 特色酒店1--地区特色
            for (HotelInfo info : allData) {
                if (info.getIsCharactor() == 1) {
                    mListData.add(info);
                }
            }
            break;
        case Constants.HOTEL_TYPE_SPECIAL:// 特色酒店2--特色推荐
            for (HotelInfo info : allData) {
                if (info.getIsSpecial() == 1) {
                    mListData.add(info);
                }
            }
            break;
        case Constants.HOTEL_TYPE_SCALE:// 房间人数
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
        case Constants.HOTEL_TYPE_AREA:// 会议地点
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
        }
    }

    /**
     * Created lazily in reviewData and then shared by every row the adapter draws.
     */
    private AsyncImageLoader imageLoader;

    /**
     * Count, items and rows all come from mListData, so every rebuild of that list must be
     * followed by notifyDataSetChanged.
     */
    private BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when none is offered for reuse; its child views are cached in
            // a ViewHolder kept as the row's tag and fetched back from it on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.hotel_list_item, null);

                holder.image = (ImageView) convertView
                        .findViewById(R.id.hotel_list_image_iv);
                holder.logo = (ImageView) convertView
                        .findViewById(R.id.hotel_list_logo_iv);
                holder.name = (TextView) convertView
                        .findViewById(R.id.hotel_list_name_tv);
                holder.intro = (TextView) convertView
                        .findViewById(R.id.hotel_list_intro_tv);
                holder.address = (TextView) convertView
                        .findViewById(R.id.hotel_list_address_tv);
                holder.starLl = (LinearLayout) convertView
                        .findViewById(R.id.hotel_list_star_ll);
                holder.starRb = (RatingBar) convertView
                        .findViewById(R.id.hotel_list_star_rb);
                holder.content = (TextView) convertView
                        .findViewById(R.id.hotel_list_content_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final HotelInfo info = mListData.get(position);

            // Cleared first, so a reused row shows nothing of an earlier hotel's picture or logo
            // until this hotel's own arrive, and a late callback of the earlier hotel finds another
            // tag.
            holder.image.setTag(null);
            holder.image.setImageDrawable(null);
            holder.logo.setTag(null);
            holder.logo.setImageDrawable(null);

            try {
                // A PicInfo with only pid set to the hotel id is passed as the query value; the
                // first result supplies the row's picture.
                PicInfo p = new PicInfo();
                p.setPid(info.getId());
                final List<PicInfo> res = BaseApplication.getDbHelper()
                        .getPicInfoDao().queryQuerys(p, null);

                if (res != null && !res.isEmpty()) {
                    // The picture's file name becomes the tag that the callback checks, so a reply
                    // meant for a different picture is ignored.
                    holder.image.setTag(res.get(0).getImg());

                    final ViewHolder holder2 = holder;

                    // Only the first picture row found for the hotel is loaded; the callback may
                    // arrive later, after this row has been recycled, and then leaves the row alone.
                    // A picture the loader already holds is returned at once and set here.
                    final Bitmap picDrawable = imageLoader.loadDrawable(
                            "http://api.travel-guide.example/hzhj/" + res.get(0).getImg(),
                            new AsyncImageLoader.ImageCallback() {
                                @Override
                                public void imageLoaded(
                                        final Bitmap imageDrawable,
                                        String imageUrl) {
                                    if (holder2.image != null
                                            && imageDrawable != null
                                            && res.get(0).getImg().equals(holder2.image.getTag())) {
                                        holder2.image
                                                .setImageBitmap(imageDrawable);
                                    }
                                }
                            });

                    if (picDrawable != null) {
                        holder.image.setImageBitmap(picDrawable);
                    }
                }
            } catch (SQLException e) {
                LogUtil.printStackTrace(e);
            }

            // The Chinese and English names are joined by a bar and a line break.
            holder.name.setText(info.getName() + " |\n" + info.getNameEn());

            // With no logo name, the logo view stays empty from the clearing above, and the name
            // loses any compound drawables.
            if (!BaseMethod.isEmpty(info.getImg())) {
                holder.logo.setTag(info.getImg());

                final ViewHolder holder2 = holder;

                final Bitmap logoDrawable = imageLoader.loadDrawable(
                        "http://api.travel-guide.example/hzhj/" + info.getImg(),
                        new AsyncImageLoader.ImageCallback() {
                            @Override
                            public void imageLoaded(
                                    final Bitmap imageDrawable, String imageUrl) {
                                if (holder2.logo != null
                                        && imageDrawable != null
                                        && info.getImg().equals(holder2.logo.getTag())) {
                                    holder2.logo.setImageBitmap(imageDrawable);
                                }
                            }
                        });

                if (logoDrawable != null) {
                    holder.logo.setImageBitmap(logoDrawable);
                }
            } else {
                holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
            }

            String intro = info.getIntro();
            // Intros longer than 120 characters are cut: a 150-character intro shows its first 120
            // characters followed by three dots, while one of exactly 120 is shown whole.
            if (intro.length() <= 120) {
                holder.intro.setText(intro);
            } else {
                holder.intro.setText(intro.substring(0, 120) + "...");
            }

            holder.address.setText("地址：" + info.getAddress());
            // The email field is shown under the website label, lower-cased with an English locale
            // so the result does not depend on the device language.
            holder.content.setText("网站：" + info.getEmail().toLowerCase(Locale.ENGLISH)
                    + "\n" + "电话：" + info.getPhone() + "\n" + "传真："
                    + info.getFax());

            // Visibility is reset on every bind because a recycled row may have been hidden
            // earlier for a hotel with neither the four-star nor the five-star label.
            holder.starLl.setVisibility(View.VISIBLE);
            if ("四星级".equals(info.getStar())) {
                holder.starRb.setNumStars(4);
                holder.starRb.setRating(4.0f);
            } else if ("五星级".equals(info.getStar())) {
                holder.starRb.setNumStars(5);
                holder.starRb.setRating(5.0f);
            } else {
                holder.starLl.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The id is taken from the hotel object's hashCode, not from the position.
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

        // Holds the row's child views so findViewById runs only when a row is first inflated.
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
