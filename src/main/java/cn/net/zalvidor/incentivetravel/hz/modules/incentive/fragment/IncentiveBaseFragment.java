/*
 * Base for incentive fragments whose content is chosen by an integer type.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.incentive.fragment;

import android.support.v4.app.Fragment;

public abstract class IncentiveBaseFragment extends Fragment{
	
	public abstract void setType(int type);
}
