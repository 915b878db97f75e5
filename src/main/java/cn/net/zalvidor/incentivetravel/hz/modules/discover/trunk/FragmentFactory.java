package cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk;

import android.support.v4.app.Fragment;

/**
 * Keeps one cached fragment per page, so the same instance comes back on every call.
 */
public class FragmentFactory {
	private static TransportFragment transport;
	private static TeamFragment team;
	private static ResourceFragment resource;
	private static FacilityFragment facility;
	private static IndustryFragment industry;
	private static GovernmentFragment government;
	
	/**
	 * Pages run 1 to 6, with 4 for industry and 5 for facility; any other value returns null.
	 */
	public static Fragment getInstance(int choosePage){
		switch (choosePage) {
		
		case 1:
			if(transport==null){
				transport = new TransportFragment();
			}
			return transport;
		case 2:
			if(team==null){
				team = new TeamFragment();
			}
			return team;
		case 3:
			if(resource==null){
				resource = new ResourceFragment();
			}
			return resource;
		case 4:
			if(industry==null){
				industry = new IndustryFragment();
			}
			return industry;
		case 5:
			if(facility==null){
				facility = new FacilityFragment();
			}
			return facility;
		case 6:
			if(government==null){
				government = new GovernmentFragment();
			}
			return government;
		
		}
		return null;
	}
}
