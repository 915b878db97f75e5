/*
 * Holds named latitude/longitude points in three static tables, JQ, CS and SH, filled once by the
 * static initializer when the class loads. The activity picks a table by category code 0, 1 or 2
 * and an entry by gallery position, so entry n belongs to picture n of that category. Instances
 * are Serializable so a chosen point can travel in an Intent bundle. Slots past the filled ones
 * stay null, and entries built with coordinates (0, 0) mark pictures without a place; the activity
 * treats both as no data.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.vision;

import java.io.Serializable;

/**
 * 杭州高清视野 的POI 数据存储
 *
 */
public class VisionLatLng implements Serializable
{
	/**
	 * Each table has 50 slots but at most indexes 0 to 20 are filled; reading an unfilled slot
	 * yields null, and index 50 or above throws.
	 */
	public static VisionLatLng JQ[] = new VisionLatLng[50];
	public static VisionLatLng CS[] = new VisionLatLng[50];
	public static VisionLatLng SH[] = new VisionLatLng[50];
	/**
	 * Runs on first use of the class, so the tables are full before any caller indexes them.
	 */
	static
	{

		initJQ();
		initCS();
		initSH();
	}
	private String name;
	

	/**
	 * 经度
	 */
	private double lng;
	/**
	 * 纬度
	 */
	private double lat;
	
	/**
	 * Leaves name null and both coordinates 0, which the activity reads as no data.
	 */
	public VisionLatLng() {
		super();
	}
	/**
	 * Arguments come latitude first, then longitude, the reverse of the field order; the tables
	 * below pass values near 30 and then near 120 in that order.
	 */
	public VisionLatLng(double lat,double lng,String name) {
		super();
		this.lat = lat;
		this.lng = lng;
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	
	
	/**
	 * Fixed explicitly so the identifier of the serialized form stays the same when the class body
	 * changes.
	 */
	private static final long serialVersionUID = 2404997095232782699L;
	
	/**
	 * Entries 0 to 20 line up with the second category's 21 pictures; entries at (0, 0), namely
	 * indexes 0, 10, 12 and 13, make the discover button show the no-data toast.
	 */
	private static void initCS() {
		
		CS[0] = new VisionLatLng(0, 0, "");
		CS[1] = new VisionLatLng(30.254735, 120.161408, "凯悦大酒店");
		
		CS[2] = new VisionLatLng(30.24336500, 120.16046900,
				"中国美术学院南山路");
		CS[3] = new VisionLatLng(30.239600, 120.164932, "吴山广场");
		CS[4] = new VisionLatLng(30.239685, 120.175240, "河坊街");
		CS[5] = new VisionLatLng(30.320616, 120.142176, "桥西直街");

		CS[6] =  new VisionLatLng(30.261354, 120.125474, "浙江大学玉泉校区");
				
		CS[7] = new VisionLatLng(30.156749, 120.081027, "中国美术学院象山校区");
		CS[8] = new VisionLatLng(30.252191, 120.216270, "钱江万象城");
		CS[9] = new VisionLatLng(30.235949, 120.438891, "杭州萧山国际机场");
		CS[10] = new VisionLatLng(0, 0, "东站");
		CS[11] = new VisionLatLng(30.267713, 120.089468, "西溪悦榕庄");
		CS[12] = new VisionLatLng(0, 0, "XXX酒店");
		CS[13] = new VisionLatLng(0, 0, "XXX酒店");
		CS[14] = new VisionLatLng(30.376531, 120.028282, "良渚文化");
		CS[15] = new VisionLatLng(30.20668, 120.179958, "复兴大桥");
		CS[16] = new VisionLatLng(30.3054869, 120.406953700000030, "钱塘江");
		CS[17] = new VisionLatLng(30.276692, 120.163481, "西湖文化广场");
		CS[18] = new VisionLatLng(30.254584, 120.162540, "湖滨商圈");
		CS[19] = new VisionLatLng(30.271195, 120.163288, "武林广场");
		CS[20] = new VisionLatLng(30.241611, 120.214288, "杭州国际会议中心");

	}

	/**
	 * Indexes 0, 2, 3, 4 and 14 hold (0, 0) placeholders; some coordinates repeat across indexes,
	 * e.g. 10 and 12.
	 */
	private static void initSH() {
		
		SH[0] = new VisionLatLng(0, 0, "待定");
		SH[1] = new VisionLatLng(30.240163, 120.170340, "方回春堂");
		SH[2] = new VisionLatLng(0, 0, "XXX推拿");
		SH[3] = new VisionLatLng(0, 0, "舞剑");
		SH[4] = new VisionLatLng(0, 0, "骑行");
		SH[5] = new VisionLatLng(30.236664, 120.164597, "太极55");
		SH[6] = new VisionLatLng(30.269177, 120.082269, "龙舟");
		SH[7] = new VisionLatLng(30.075208, 120.000065, "富春山居高尔夫球场");
		SH[8] = new VisionLatLng(30.239792, 120.168811, "茶艺表演");
		
		SH[9] = new VisionLatLng(30.239792, 120.168811, "茶艺表演");
		SH[10] = new VisionLatLng(30.217215, 120.106747, "龙井");
		SH[11] = new VisionLatLng(30.240242, 120.171823, "河坊街");
		SH[12] = new VisionLatLng(30.217215, 120.106747, "龙井");
		SH[13] = new VisionLatLng(30.240242, 120.171823, "河坊街");
		
		
		SH[14] = new VisionLatLng(0, 0, "运河");
		SH[15] = new VisionLatLng(30.251371, 120.134937, "印象西湖");
		SH[16] = new VisionLatLng(30.170176, 120.097375, "宋城千古情");
		SH[17] = new VisionLatLng(30.222824, 120.151953, "丝绸博物馆");
		
		SH[18] = new VisionLatLng(30.262151, 120.075481, "西溪湿地");
		SH[19] = new VisionLatLng(30.250316, 120.140318, "西泠印社");
		SH[20] = new VisionLatLng(30.227410, 120.143209, "太子湾公园");
		
		

		
	}


	/**
	 * Filled for indexes 0 to 18 only, while the first category has 20 pictures, so position 19
	 * finds null; index 10 is a (0, 0) placeholder, and the later assignment to index 13 replaces
	 * the earlier one.
	 */
	private static void initJQ() {
		JQ[0] = new VisionLatLng(30.233155, 120.151178, "西湖");
		JQ[1] = new VisionLatLng(30.250798, 120.161673, "集贤厅");
		JQ[2] = new VisionLatLng(30.251452, 120.132856, "西湖");
		JQ[3] = new VisionLatLng(30.255381, 120.148895, "白堤");
		JQ[4] = new VisionLatLng(30.238835, 120.145304, "三潭印月");
		JQ[5] = new VisionLatLng(30.259262, 120.151956, "断桥残雪");
		JQ[6] = new VisionLatLng(30.189370, 120.094479, "云栖竹径");
		JQ[7] = new VisionLatLng(30.262308, 120.087229, "西溪湿地");
		JQ[8] = new VisionLatLng(30.262308, 120.087229, "西溪湿地");
		JQ[9] = new VisionLatLng(30.269196, 120.082267, "曲水寻梅");
		JQ[10] = new VisionLatLng(0, 0, "待定");
		JQ[11] = new VisionLatLng(30.319088, 120.140111, "拱宸桥");
		
		JQ[12] = new VisionLatLng(30.223362, 120.108769, "龙井问茶");
		JQ[13] = new VisionLatLng(30.240775, 120.102496, "灵隐");
		
		JQ[13] = new VisionLatLng(30.240768, 120.102485, "灵隐");
		JQ[14] = new VisionLatLng(30.240768, 120.102485, "灵隐");
		
		JQ[15] = new VisionLatLng(29.601967, 119.044147, "千岛湖景区");
		JQ[16] = new VisionLatLng(29.474408, 119.306722, "新安江水库");
		JQ[17] = new VisionLatLng(29.708915, 119.650141, "富春江");
		JQ[18] = new VisionLatLng(30.320760, 119.434449, "天目山");

		
	}
}
