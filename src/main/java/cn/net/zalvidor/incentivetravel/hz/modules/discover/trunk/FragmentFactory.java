/*
 * Hands out one fragment per discover page. Each is created the first time its page constant is
 * requested and kept in a static field, so later requests return the same object while the class
 * stays loaded.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk;

import android.support.v4.app.Fragment;

import cn.net.zalvidor.incentivetravel.hz.base.Constants;

public class FragmentFactory {
	private static TransportFragment transport;
	private static TeamFragment team;
	private static ResourceFragment resource;
	private static FacilityFragment facility;
	private static IndustryFragment industry;
	private static GovernmentFragment government;
	
	/**
	 * A value matching none of the six page constants falls through the switch and returns null,
	 * so callers must handle a null fragment.
	 */
	public static Fragment getInstance(int choosePage){
		switch (choosePage) {
		
		case Constants.DISCOVER_TRANSPORT:
			if(transport==null){
				transport = new TransportFragment();
			}
			return transport;
		case Constants.DISCOVER_TEAM:
			if(team==null){
				team = new TeamFragment();
			}
			return team;
		case Constants.DISCOVER_RESOURCE:
			if(resource==null){
				resource = new ResourceFragment();
			}
			return resource;
		case Constants.DISCOVER_INDUSTRY:
			if(industry==null){
				industry = new IndustryFragment();
			}
			return industry;
		case Constants.DISCOVER_FACILITY:
			if(facility==null){
				facility = new FacilityFragment();
			}
			return facility;
		case Constants.DISCOVER_GOVERNMENT:
			if(government==null){
				government = new GovernmentFragment();
			}
			return government;
		
		}
		return null;
	}
}
