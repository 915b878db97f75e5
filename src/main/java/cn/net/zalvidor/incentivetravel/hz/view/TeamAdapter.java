/*
 * Feeds a team page's HorizontalListView from a list of maps shared with the caller. getView
 * inflates activity_discover_team_item only when no convertView is given, and keeps the picture
 * and name views in a ViewHolder set as the row's tag. A reused row is therefore refilled without
 * looking its views up again. The list is stored as passed, so edits to it show once the adapter
 * reports a change and the list rebuilds its rows.
 */
package cn.net.zalvidor.incentivetravel.hz.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.entity.Team;

import java.util.List;
import java.util.Map;

/**
 * Rows of the team pages: each map holds its Team under "team", shown as the team's picture and
 * name. getItem gives the map itself.
 */
public class TeamAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Map<String, Object>> mListData;

    public TeamAdapter(Context context, List<Map<String, Object>> listData) {
        mContext = context;
        mListData = listData;
        mInflater = LayoutInflater.from(context);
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
        // The position is the id. HorizontalListView passes it with each item click, so a click
        // listener gets the same number twice.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row. HorizontalListView hands old rows back only when
        // getViewTypeCount is 1, which BaseAdapter gives by default.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_discover_team_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.team_item_img);
            holder.name = (TextView) convertView.findViewById(R.id.id_index_gallery_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A map without a "team" entry fails on the next line with a NullPointerException.
        Team team = (Team) mListData.get(position).get("team");
        holder.name.setText(team.getName());
        // img names a drawable; a missing or unknown name shows img_none.
        int imgId = 0;
        if (team.getImg() != null && team.getImg().length() > 0) {
            imgId = mContext.getResources().getIdentifier(team.getImg(), "drawable",
                    mContext.getPackageName());
        }
        holder.image.setImageResource(imgId != 0 ? imgId : R.drawable.img_none);
        return convertView;
    }

    /**
     * Every row this adapter inflates gets one of these as its tag in the same step, so the cast
     * in the else branch holds for rows it built.
     */
    static class ViewHolder {
        ImageView image;
        TextView name;
    }
}
