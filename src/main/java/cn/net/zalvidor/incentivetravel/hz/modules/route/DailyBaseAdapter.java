/*
 * Binds a list of DailyBean entries to grid rows, one per day, each labelled with its day number
 * and showing up to nine place texts. getView inflates a row once, caches its views in a
 * ViewHolder kept as the row's tag, and on every bind shows each slot whose text is non-empty and
 * hides the rest. The adapter reads the list passed to its constructor directly, so a caller that
 * changes that list sees the change on the next bind.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.route;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;

import java.util.ArrayList;

public class DailyBaseAdapter extends BaseAdapter {

	/**
	 * The caller's list itself, not a copy; getCount, getItem and getView read it on every call.
	 */
	private ArrayList<DailyBean> datas;
	private LayoutInflater minflater;
	private Activity activity;
	private GridView gridview;

	public DailyBaseAdapter(Activity activity, GridView gridview,ArrayList<DailyBean> datas) {
		this.activity = activity;
		this.gridview = gridview;
		this.datas = datas;
		this.minflater = LayoutInflater.from(activity);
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
		// The position doubles as the id, so an id follows the slot, not the day, if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// A recycled row reuses its holder from the tag, skipping inflation and every
		// findViewById.
		if (convertView == null) {
			viewholder = new ViewHolder();
			// Inflated without a parent, so the row's root layout attributes are not applied by a
			// parent at this point.
			convertView = minflater.inflate(R.layout.route_schedule, null);
			viewholder.day = (TextView) convertView.findViewById(R.id.route_schedule_day);
			viewholder.ib_moning_one = (ImageButton) convertView.findViewById(R.id.route_schedle_add_one);
			viewholder.moning_one = (TextView) convertView.findViewById(R.id.route_schedle_place_one);
			viewholder.ib_moning_two = (ImageButton) convertView.findViewById(R.id.route_schedle_add_two);
			viewholder.moning_two = (TextView) convertView.findViewById(R.id.route_schedle_place_two);
			viewholder.ib_moning_three = (ImageButton) convertView.findViewById(R.id.route_schedle_add_third);
			viewholder.moning_three = (TextView) convertView.findViewById(R.id.route_schedle_place_two1);
			viewholder.ib_after_one = (ImageButton) convertView.findViewById(R.id.route_schedle_add_aft_one);
			viewholder.after_one = (TextView) convertView.findViewById(R.id.route_schedle_place__aft_one);
			viewholder.ib_after_two = (ImageButton) convertView.findViewById(R.id.route_schedle_add_third);
			viewholder.after_two = (TextView) convertView.findViewById(R.id.route_schedle_place_aft_two);
			viewholder.ib_after_three = (ImageButton) convertView.findViewById(R.id.route_schedle_add_third);
			viewholder.after_three = (TextView) convertView.findViewById(R.id.route_schedle_place_aft_three);
			viewholder.ib_after_eat = (ImageButton) convertView.findViewById(R.id.route_schedle_add_dinner);
			viewholder.after_eat = (TextView) convertView.findViewById(R.id.route_schedle_place_dinner);
			viewholder.ib_after_night = (ImageButton) convertView.findViewById(R.id.route_schedle_add_night);
			viewholder.after_night = (TextView) convertView.findViewById(R.id.route_schedle_place_night);
			viewholder.ib_after_hotel = (ImageButton) convertView.findViewById(R.id.route_schedle_add_hotel);
			viewholder.after_hotel = (TextView) convertView.findViewById(R.id.route_schedle_place_hotel);
			convertView.setTag(viewholder);
		} else
			viewholder = (ViewHolder) convertView.getTag();
		
		// Day numbers are 1-based: position 0 shows 第1天.
		viewholder.day.setText("第"+(position+1)+"天");
		DailyBean daily = datas.get(position);
		// Each slot is set back to VISIBLE when it has text, because a recycled row may still have
		// it GONE from an earlier day.
		if(isNone(daily.getMoning_one())){
			viewholder.moning_one.setVisibility(View.GONE);
		}else{
			viewholder.moning_one.setVisibility(View.VISIBLE);
			viewholder.moning_one.setText(daily.getMoning_one());
		}
		if(isNone(daily.getMoning_two())){
			viewholder.moning_two.setVisibility(View.GONE);
		}else{
			viewholder.moning_two.setVisibility(View.VISIBLE);
			viewholder.moning_two.setText(daily.getMoning_two());
		}if(isNone(daily.getMoning_three())){
			viewholder.moning_three.setVisibility(View.GONE);
		}else{
			viewholder.moning_three.setVisibility(View.VISIBLE);
			viewholder.moning_three.setText(daily.getMoning_three());
		}
		if(isNone(daily.getAfter_one())){
			viewholder.after_one.setVisibility(View.GONE);
		}else{
			viewholder.after_one.setVisibility(View.VISIBLE);
			viewholder.after_one.setText(daily.getAfter_one());
		}
		if(isNone(daily.getAfter_two())){
			viewholder.after_two.setVisibility(View.GONE);
		}else{
			viewholder.after_two.setVisibility(View.VISIBLE);
			viewholder.after_two.setText(daily.getAfter_two());
		}
		if(isNone(daily.getAfter_three())){
			viewholder.after_three.setVisibility(View.GONE);
		}else{
			viewholder.after_three.setVisibility(View.VISIBLE);
			viewholder.after_three.setText(daily.getAfter_three());
		}
		if(isNone(daily.getAfter_eat())){
			viewholder.after_eat.setVisibility(View.GONE);
		}else{
			viewholder.after_eat.setVisibility(View.VISIBLE);
			viewholder.after_eat.setText(daily.getAfter_eat());
		}
		if(isNone(daily.getAfter_night())){
			viewholder.after_night.setVisibility(View.GONE);
		}else{
			viewholder.after_night.setVisibility(View.VISIBLE);
			viewholder.after_night.setText(daily.getAfter_night());
		}
		if(isNone(daily.getAfter_hotel())){
			viewholder.after_hotel.setVisibility(View.GONE);
		}else{
			viewholder.after_hotel.setVisibility(View.VISIBLE);
			viewholder.after_hotel.setText(daily.getAfter_hotel());
		}
		return convertView;
	}
	
	/**
	 * True for null or the empty string; a string of spaces counts as text and is shown.
	 */
	private boolean isNone(String str){
		return str==null||str.equalsIgnoreCase("");
	}

	/**
	 * Holds a row's looked-up views so a recycled row can be rebound without searching its layout
	 * again.
	 */
	static class ViewHolder{
		private TextView day,moning_one,moning_two,moning_three,after_one,after_two,after_three,after_eat,after_night,after_hotel;
		private ImageButton ib_moning_one,ib_moning_two,ib_moning_three,ib_after_one,ib_after_two,ib_after_three,ib_after_eat,ib_after_night,ib_after_hotel;
	}
}
