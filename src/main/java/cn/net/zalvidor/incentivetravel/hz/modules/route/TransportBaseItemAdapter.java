/*
 * Feeds a list view with Train objects, one row per train. Each row shows six fields: the train
 * number, start time, start station, arrival time, end station and travel time. The Activity is
 * used only to get a LayoutInflater. The row count is the list size, so the list must not be null.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.route;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.pojo.Train;

import java.util.List;

public class TransportBaseItemAdapter extends BaseAdapter{
	
	private List<Train> trains = null;
	
	private Activity activity = null;
	
	public TransportBaseItemAdapter(List<Train> trains, Activity activity) {
		super();
		this.trains = trains;
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return trains.size();
	}

	/**
	 * Both getItem and getItemId return the position itself, so getItem hands back a boxed Integer
	 * rather than the Train.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new row is inflated on every call and the recycled view argument is ignored. Each call
	 * also reads trains.get(postion) six times, so the position must be within the list.
	 */
	@Override
	public View getView(int postion, View view, ViewGroup parent) {
		View convertView = LayoutInflater.from(activity).inflate(R.layout.activity_discover_transport_item, null);
		TextView txttransid = (TextView) convertView.findViewById(R.id.trans_transid);
		TextView txtstarttime = (TextView) convertView.findViewById(R.id.trans_startime);
		TextView txtaftersite = (TextView) convertView.findViewById(R.id.trans_after_site);
		TextView txtarrivetime = (TextView) convertView.findViewById(R.id.trans_arrive_time);
		TextView txtarrivesite = (TextView) convertView.findViewById(R.id.trans_arrive_site);
		TextView txtwhentime = (TextView) convertView.findViewById(R.id.trans_when_time);
		txttransid.setText(trains.get(postion).getTrains());
		txtstarttime.setText(trains.get(postion).getStartTime());
		txtaftersite.setText(trains.get(postion).getStartStation());
		txtarrivetime.setText(trains.get(postion).getArriveTime());
		txtarrivesite.setText(trains.get(postion).getEndStation());
		txtwhentime.setText(trains.get(postion).getTaketime());
		return convertView;
	}

}
