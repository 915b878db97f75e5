package cn.net.zalvidor.incentivetravel.hz.modules.hotel.fragment;

import android.support.v4.app.Fragment;

import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class HotelBaseFragment extends Fragment{
	
	/**
	 * The advanced search's matches, shown while no type is chosen (type 0).
	 */
	protected List<HotelInfo> matches = new ArrayList<HotelInfo>();
	
	public void setMatches(List<HotelInfo> matches) {
		this.matches = matches;
	}
	
	/**
	 * Stores the filter; secondType only matters for types 6 and 7, where 0 keeps all.
	 */
	public abstract void setType(int type, int secondType); 

}
