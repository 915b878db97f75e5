/*
 * Turns a list of route names into rows and marks at most one of them, chosen by index. getView
 * inflates a row, or reuses one, and keeps its two views in a ViewHolder tag. It then sets the
 * name, the background and the marker from whether the position equals the chosen index.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.route;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;

import java.util.ArrayList;

/**
 * The route names of MyRoute, one row each. The chosen row shows its marker and the light line
 * behind its name; the others hide the marker. Built without a chosen index, no row is marked.
 */
public class BaseListItemAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference and read on every bind, so later changes to it show
     * when the rows are redrawn.
     */
    private ArrayList<String> data;
    /**
     * Index of the marked row. The shorter constructor passes -1, which matches no position, so
     * nothing is marked; any value outside 0..count-1 also marks nothing.
     */
    private int selected;
    private LayoutInflater mInflater;

    public BaseListItemAdapter(ListView listView, Activity activity, ArrayList<String> data) {
        this(data, -1, listView, activity);
    }

    public BaseListItemAdapter(ArrayList<String> data, int selected, ListView listView,
                               Activity activity) {
        this.data = data;
        this.selected = selected;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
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
            convertView = mInflater.inflate(R.layout.item_point_base, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.base_tv_linename);
            holder.mark = convertView.findViewById(R.id.base_thr);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(data.get(position));
        // Both the background and the marker are set on every bind. A recycled row may have been
        // the chosen one, and leaving either untouched would carry its marker or light line onto
        // another name.
        boolean chosen = position == selected;
        holder.name.setBackgroundResource(chosen ? R.drawable.route_str_linelight
                : R.drawable.route_str_line);
        // INVISIBLE rather than GONE keeps the marker's space, so a row's layout does not shift
        // when it becomes chosen.
        holder.mark.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        View mark;
    }
}
