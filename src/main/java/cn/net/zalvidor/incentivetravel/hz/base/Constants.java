/*
 * Holds app-wide literals: a file location, string keys for passing a category or detail id, the
 * integer codes of each category family, favorite kinds and a debug switch.
 */
package cn.net.zalvidor.incentivetravel.hz.base;

public class Constants {

	/**
	 * An absolute path fixed in code rather than taken from a Context; its last segment equals
	 * FILE_NAME.
	 */
	public static final String FILE_ROOT = "/data/data/cn.net.zalvidor.incentivetravel.hz/ROUTE_MAKE";
	public static final String FILE_NAME = "ROUTE_MAKE";
	/**
	 * Key paired with the HOTEL_TYPE_* codes 1 to 7 below. Codes repeat across families (1 is also
	 * DISCOVER_TRANSPORT, INCENTIVE_TYPE_CULTUAL and FAVORITE_TYPE_HOTEL), so a code only has
	 * meaning next to its key.
	 */
	public static final String HOTEL_TYPE = "hotel_type";
	/*****************************发现栏目类型****************************************/
	public static final String DISCOVER_TYPE = "discover_type";
	//交通
	public static final int DISCOVER_TRANSPORT = 1;
	//团队建设
	public static final int DISCOVER_TEAM = 2;
	//独特资源
	public static final int DISCOVER_RESOURCE = 3;
	//行业动态
	public static final int DISCOVER_INDUSTRY = 4;
	//会议设施
	public static final int DISCOVER_FACILITY = 5;
	//政府支持
	public static final int DISCOVER_GOVERNMENT = 6;
	
	//国际五星
	public static final int HOTEL_TYPE_INTER = 1;
	//五星级
	public static final int HOTEL_TYPE_FIVE = 2;
	//四星级
	public static final int HOTEL_TYPE_FOUR = 3;
	//特色酒店
	public static final int HOTEL_TYPE_FEATURES = 4;
	//特殊会议酒店
	public static final int HOTEL_TYPE_SPECIAL = 5;
	//规模
	public static final int HOTEL_TYPE_SCALE = 6;
	//城区区域
	public static final int HOTEL_TYPE_AREA =7;
	public static final String HOTEL_DETAIL_ID = "hotel_detail_id";
	/**
	 * Favorite kinds: 1 for a hotel here and 2 for an activity further down.
	 */
	public static final int FAVORITE_TYPE_HOTEL = 1;
	public static final String INCENTIVE_TYPE = "incentive_type";
	//人文景点
	public static final int INCENTIVE_TYPE_CULTUAL = 1;
	//主题类
	public static final int INCENTIVE_TYPE_TEAM = 2;
	//热门路线
	public static final int INCENTIVE_TYPE_MAIN = 3;
	//特色餐馆
	public static final int INCENTIVE_TYPE_FEATURES = 4;
	//风景景点
	public static final int INCENTIVE_TYPE_LANDSCAPE = 5;
	//购物扫货
	public static final int INCENTIVE_TYPE_SHOPPING = 6;
	
	public static final String INCENTIVE_DETAIL_ID = "incentive_detail_id";
	public static final int FAVORITE_TYPE_ACTIVITY = 2;
	/**
	 * Set separately from BuildConfig.DEBUG, so changing one leaves the other as it was.
	 */
	public static final boolean isDebug = true;
}
