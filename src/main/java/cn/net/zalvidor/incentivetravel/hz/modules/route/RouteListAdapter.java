/*
 * Shows a route's days, one row each, with a nested ListView of that day's places. getView labels
 * the day and gives the nested list a fresh RouteBaseItemAdapter over that day's data. fitHeight
 * then measures every place row and sets the nested list's height to their total, so the whole day
 * shows inside the outer row without inner scrolling.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.route;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;

import java.util.ArrayList;

/**
 * The days of a route in MyRoute, one row per day: "第N天" and that day's places in a list of their
 * own, shown by RouteBaseItemAdapter.
 */
public class RouteListAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<RouteListData> datas;
    private LayoutInflater mInflater;

    public RouteListAdapter(Activity activity, ListView listView, ArrayList<RouteListData> datas) {
        this.activity = activity;
        this.datas = datas;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_route_daily_list, parent, false);
            holder.day = (TextView) convertView.findViewById(R.id.list_item_day);
            holder.places = (ListView) convertView.findViewById(R.id.listitem_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Days are numbered from one: position 0 shows "第1天".
        holder.day.setText("第" + (position + 1) + "天");
        // A new adapter is made on each bind, because a recycled row still holds the previous
        // day's places.
        holder.places.setAdapter(new RouteBaseItemAdapter(datas.get(position).getData(),
                holder.places, activity));
        // This must follow setAdapter, because fitHeight reads the adapter just set. The parent's
        // width is 0 until the outer list has been laid out.
        fitHeight(holder.places, parent.getWidth());
        return convertView;
    }

    /**
     * A list inside a list row would show a single place; its height is set to hold all of them.
     */
    private void fitHeight(ListView places, int width) {
        ListAdapter adapter = places.getAdapter();
        // With a known width, rows are measured at exactly that width, so wrapped text gives true
        // heights. With 0, the width is left unspecified and rows are measured at their natural
        // width.
        int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes each place row a fresh view, used only to take its
            // measurements.
            View item = adapter.getView(i, null, places);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        // Dividers sit only between rows. For example, three rows of 40 px with a 1 px divider
        // give 120 + 2 = 122, before padding; zero or one row adds no divider.
        if (adapter.getCount() > 1) {
            height += places.getDividerHeight() * (adapter.getCount() - 1);
        }
        ViewGroup.LayoutParams params = places.getLayoutParams();
        // The list's own top and bottom padding are added on top, because measured row heights do
        // not include them.
        params.height = height + places.getPaddingTop() + places.getPaddingBottom();
        places.setLayoutParams(params);
    }

    static class ViewHolder {
        TextView day;
        ListView places;
    }
}
