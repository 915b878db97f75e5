/*
 * Feeds a ListView with TravelInfo rows. Each row shows the Chinese name, English name and
 * description, plus a picture whose address is a fixed base joined to the item's pic value. Rows
 * are recycled through a ViewHolder kept in the view's tag. AsyncImageLoader either returns a
 * cached bitmap at once or calls back later, and the tag check makes sure a late bitmap lands only
 * on the row still showing that picture.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.route;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;
import cn.net.zalvidor.incentivetravel.hz.util.AsyncImageLoader;

import java.util.ArrayList;

public class RouteBaseItemAdapter extends BaseAdapter {
    private static final String TAG = "RouteBaseItemAdapter";
    private LayoutInflater mInflater;
    // 定义一个存放活动对象的集合
    private ArrayList<TravelInfo> routehotspots = new ArrayList<TravelInfo>();
    private ListView listView;
    /**
     * One loader shared by all rows of this adapter.
     */
    private AsyncImageLoader asyncImageLoader;
    private Activity activity;
    static {
        Log.e(TAG, "start");
    }

    public RouteBaseItemAdapter(ArrayList<TravelInfo> routehotspots,
                                ListView listView, Activity activity) {
        // The caller's list is kept by reference, not copied.
        this.routehotspots = routehotspots;
        this.listView = listView;
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        asyncImageLoader = new AsyncImageLoader(activity, false);
    }

    @Override
    public int getCount() {
        return routehotspots.size();
    }

    @Override
    public Object getItem(int position) {
        return routehotspots.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and has its views found; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // 加载指定的布局到该view里面
            convertView = mInflater.inflate(R.layout.item_route_listview, null);
            // listitem模板的初始化
            holder.titleCH = (TextView) convertView.findViewById(R.id.list_title_ch);
            holder.titleEN = (TextView) convertView.findViewById(R.id.list_title_en);
            holder.info = (TextView) convertView.findViewById(R.id.route_intro);
            holder.img = (ImageView) convertView.findViewById(R.id.route_listview_img);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        // 给ListView子项里面的控件赋值
        holder.titleCH.setText(routehotspots.get(position).getName());

        holder.titleEN.setText(routehotspots.get(position).getNameEn());

        holder.info.setText(routehotspots.get(position).getDes());

        // The callback can run after getView returns, so it needs a final reference to this row's
        // holder.
        final ViewHolder finalHolder = holder;
        // A non-null return is applied at once. A null return shows img_none until the callback
        // delivers a bitmap, unless the row has been reused for another picture by then (the tag
        // names the row's picture).
        holder.img.setTag("http://api.routes.example/hzhj/" + routehotspots.get(position).getPic());
        Bitmap cachedImage = asyncImageLoader.loadDrawable(
                "http://api.routes.example/hzhj/" + routehotspots.get(position).getPic(),
                new AsyncImageLoader.ImageCallback() {

                    @Override
                    public void imageLoaded(Bitmap imageDrawable,
                                            String imageUrl) {
                        if (imageDrawable != null && imageUrl.equals(finalHolder.img.getTag())) {
                            finalHolder.img
                                    .setBackgroundDrawable(new BitmapDrawable(
                                            imageDrawable));
                        }

                    }
                });
        if (cachedImage != null)
            holder.img.setBackgroundDrawable(new BitmapDrawable(cachedImage));
        else
            holder.img.setBackgroundResource(R.drawable.img_none);
        return convertView;
    }

    // 创建View类
    static class ViewHolder {
        ImageView img;
        TextView titleCH, titleEN, info;

    }
}
