/*
 * Binds FavoriteInfo rows to list items showing time, title and description, and turns each item's
 * detail label into a link. It reads the list it was given directly, so changes the owning screen
 * makes to that list appear after notifyDataSetChanged. Tapping the detail label opens the hotel
 * detail screen or the incentive detail screen depending on the favorite's type, passing its
 * detail id under the matching extra key.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.favorite;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.detail.HotelDetailActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.IncentiveDetailActivity;
import cn.net.zalvidor.incentivetravel.hz.pojo.FavoriteInfo;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {

    private List<FavoriteInfo> mListData;

    private LayoutInflater mInflater;
    private Context mContext;

    public FavoriteAdapter(Context context, List<FavoriteInfo> listData) {
        mContext = context;
        mListData = listData;

        mInflater = LayoutInflater.from(mContext);
    }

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
        // The id comes from the row object's hashCode, not from its position in the list.
        return mListData.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as its tag, so the child lookups run only
        // when a new row is inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.favorite_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.favorite_item_time_tv);
            holder.title = (TextView) convertView.findViewById(R.id.favorite_item_title_tv);
            holder.description = (TextView) convertView.findViewById(R.id.favorite_item_description_tv);
            holder.detail = (TextView) convertView.findViewById(R.id.favorite_item_detail_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FavoriteInfo info = mListData.get(position);
        holder.time.setText(info.getFavoriteTime());
        holder.title.setText(info.getFavoriteTitle());
        holder.description.setText(info.getDescription());
        // A new listener is set on every bind so that a recycled row opens the favorite now at
        // this position, not the one it showed first.
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type matching neither case does nothing on tap.
                switch (info.getType()) {
                    case Constants.FAVORITE_TYPE_HOTEL:
                        mContext.startActivity(new Intent(mContext, HotelDetailActivity.class).putExtra(Constants.HOTEL_DETAIL_ID, info.getDetailId()));
                        break;
                    case Constants.FAVORITE_TYPE_ACTIVITY:
                        mContext.startActivity(new Intent(mContext, IncentiveDetailActivity.class).putExtra(Constants.INCENTIVE_DETAIL_ID, info.getDetailId()));
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Caches one row's child views; stored as that row's tag.
     */
    class ViewHolder {
        TextView time;
        TextView title;
        TextView description;
        TextView detail;
    }
}
