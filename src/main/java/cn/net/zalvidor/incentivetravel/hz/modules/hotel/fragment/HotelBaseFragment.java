package cn.net.zalvidor.incentivetravel.hz.modules.hotel.fragment;

import android.support.v4.app.Fragment;

public abstract class HotelBaseFragment extends Fragment{
	
	/**
	 * Stores the filter; secondType only matters for types 6 and 7, where 0 keeps all.
	 */
	public abstract void setType(int type, int secondType); 

}
