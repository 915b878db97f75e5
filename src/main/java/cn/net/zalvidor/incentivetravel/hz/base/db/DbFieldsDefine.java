/*
 * Holds the table and column names of the local database and, for each table, a builder that
 * assembles its CREATE TABLE statement from those names. Each builder appends to a StringBuffer in
 * a fixed order and returns the text, and each table gets an integer autoincrement primary key as
 * its first column. route_day and meeting reuse the LINE_ID and HOTEL_ID names as plain integer
 * columns, which ties their rows to line and hotel rows by matching id. DB_NAME and DB_VERSION are
 * the values BaseApplication hands to DbHelper when it opens the database.
 */
package cn.net.zalvidor.incentivetravel.hz.base.db;

public class DbFieldsDefine {
	public final static String DB_NAME= "incentivetravel_db";
	/**
	 * Version handed to DbHelper together with DB_NAME; the builders below define the only schema
	 * this class keeps.
	 */
	public final static int DB_VERSION = 1;
	
	/**华丽的分割线**/
	public final static String TABLE_NAME_HOTEL = "hotel";
	/**
	 * Hotel columns. HOTEL_ID also names a column in route_day and meeting, so renaming it changes
	 * all three tables, not only hotel.
	 */
	public final static String HOTEL_ADDRESS = "hotel_address";
	public final static String HOTEL_ADDRESS_EN = "hotel_address_EN";
	public final static String HOTEL_DESCRIPTION = "hotel_description";
	public final static String HOTEL_AIRPORT_DISTANCE = "airport_distance";
	public final static String HOTEL_STATION_DISTANCE = "station_distance";
	public final static String HOTEL_WEBSITE = "hotel_website";
	public final static String HOTEL_FAX = "hotel_fax";
	public final static String HOTEL_IMG_URL = "hotel_image_url";
	public final static String HOTEL_INTRODUCE = "hotel_introduce";
	/**
	 * international, isCharactor and isSpecial are integer columns, so their values are stored as
	 * numbers rather than text.
	 */
	public final static String HOTEL_INTERNATIONAL = "international";
	public final static String HOTEL_ISCHARACTOR = "isCharactor";
	public final static String HOTEL_ISSPECIAL = "isSpecial";
	public final static String HOTEL_ID = "hotel_id";
	/**
	 * Coordinates are declared decimal(20,15). SQLite gives that NUMERIC affinity and does not
	 * keep the declared precision, so the values come back as floating-point numbers.
	 */
	public final static String HOTEL_LAT = "hotel_lat";
	public final static String HOTEL_LON = "hotel_lon";
	public final static String HOTEL_MEETING_COUNT = "meeting_count";
	public final static String HOTEL_SCALE_TYPE = "scale_type";
	public final static String HOTEL_MEETING = "hotel_meeting";
	public final static String HOTEL_NAME = "hotel_name";
	public final static String HOTEL_NAME_EN = "hotel_name_en";
	public final static String HOTEL_PHONE = "hotel_phone";
	public final static String HOTEL_ROOM = "hotel_room";
	public final static String HOTEL_SPACE = "hotel_space";
	public final static String HOTEL_STAGE_STYLES = "hotel_stage_styles";
	public final static String HOTEL_STAR = "hotel_star";
	public final static String HOTEL_TBREN = "hotel_tbren";
	public final static String HOTEL_TBREN_PHONE ="hotel_tbren_phone";
	/**酒店表创建SQL语句raw SQL***/
	public static String getHotelSql(){
		// Builds the hotel statement from all 27 hotel column constants, each used once, with
		// hotel_id first as the key.
		StringBuffer str = new StringBuffer();
		// The order of these appends, not the order of the constants, fixes the table's column
		// order, and positional reads such as cursor column indexes after SELECT * rely on it. The
		// last append carries the closing parenthesis, so a new column has to go before it or the
		// SQL is invalid. SQLite does not enforce the varchar(n) lengths, so longer strings are
		// stored whole.
		str.append(" create table ").append(TABLE_NAME_HOTEL).append("(")
		.append(HOTEL_ID).append(" integer primary key autoincrement, ")
		.append(HOTEL_ADDRESS).append(" varchar(100), ")
		.append(HOTEL_ADDRESS_EN).append(" varchar(200), ")
		.append(HOTEL_DESCRIPTION).append(" varchar(500), ")
		.append(HOTEL_AIRPORT_DISTANCE).append(" double, ")
		.append(HOTEL_STATION_DISTANCE).append(" double, ")
		.append(HOTEL_WEBSITE).append(" varchar(100), ")
		.append(HOTEL_FAX).append(" varchar(20), ")
		.append(HOTEL_IMG_URL).append(" varchar(100), ")
		.append(HOTEL_INTRODUCE).append(" varchar(500), ")
		.append(HOTEL_INTERNATIONAL).append(" integer, ")
		.append(HOTEL_ISCHARACTOR).append(" integer, ")
		.append(HOTEL_ISSPECIAL).append(" integer, ")
		.append(HOTEL_LAT).append(" decimal(20,15), ")
		.append(HOTEL_LON).append(" decimal(20,15), ")
		.append(HOTEL_MEETING_COUNT).append(" integer, ")
		.append(HOTEL_SCALE_TYPE).append(" integer, ")
		.append(HOTEL_MEETING).append(" integer, ")
		.append(HOTEL_NAME).append(" varchar(50), ")
		.append(HOTEL_NAME_EN).append(" varchar(100), ")
		.append(HOTEL_PHONE).append(" varchar(20), ")
		.append(HOTEL_ROOM).append(" integer, ")
		.append(HOTEL_SPACE).append(" double, ")
		.append(HOTEL_STAGE_STYLES).append(" varchar(100), ")
		.append(HOTEL_STAR).append(" varchar(10), ")
		.append(HOTEL_TBREN).append(" varchar(20), ")
		.append(HOTEL_TBREN_PHONE).append(" varchar(20)) ");
		// The returned text keeps its leading space and trailing ") "; that whitespace does not
		// change the SQL.
		return str.toString();
		
	}
	/**华丽的分割线**/
	public final static String TABLE_NAME_LINE = "line";
	/**
	 * Line columns. The begin and end times are varchar(50) text, so SQL sorting or comparison on
	 * them works by string, which matches time order only if every value uses one fixed-width
	 * format.
	 */
	public final static String LINE_BEGIN_TIME = "line_begin_time";
	public final static String LINE_DAY_COUNT = "line_day_count";
	public final static String LINE_END_TIME = "line_end_time";
	/**
	 * Also reused as a plain integer column in route_day.
	 */
	public final static String LINE_ID = "line_id";
	public final static String LINE_NAME = "line_name";
	public final static String LINE_REMARK = "line_remark";
	/**路线表创建SQL语句raw SQL***/
	public static String getLineSql(){
		StringBuffer str = new StringBuffer();
		// Like every builder here, it emits plain "create table" without "if not exists", so
		// running it on a database that already has a line table raises an SQL error. The table
		// gets line_id as key, then remark, day count, name, begin time and end time, six columns
		// in all.
		str.append(" create table ").append(TABLE_NAME_LINE).append("(")
		.append(LINE_ID).append(" integer primary key autoincrement, ")
		.append(LINE_REMARK).append(" varchar(100), ")
		.append(LINE_DAY_COUNT).append(" integer, ")
		.append(LINE_NAME).append(" varchar(50), ")
		.append(LINE_BEGIN_TIME).append(" varchar(50), ")
		.append(LINE_END_TIME).append(" varchar(50)) ");
		return str.toString();
	}
	/**华丽的分割线**/
	public final static String TABLE_NAME_GOV = "gov_support";
	/**
	 * gov_count is declared varchar(20), so SQLite stores numbers written there as text, and
	 * numeric sorting or sums on it need a cast.
	 */
	public final static String GOV_COUNT = "gov_count";
	public final static String GOV_DESCRIPTION = "gov_description";
	public final static String GOV_HOTEL = "gov_hotel";
	public final static String GOV_ID = "gov_id";
	public final static String GOV_ORGANIZER = "gov_organizer";
	public final static String GOV_PIC_URL = "gov_pic_url";
	public final static String GOV_NAME = "gov_name";
	/**政府支持表**/
	public static String getGovSql(){
		StringBuffer str = new StringBuffer();
		// gov_support gets gov_id as key followed by six varchar columns. gov_hotel is one of
		// them, a varchar(50), not an integer id like the HOTEL_ID columns in other tables.
		str.append(" create table ").append(TABLE_NAME_GOV).append("(")
		.append(GOV_ID).append(" integer primary key autoincrement, ")
		.append(GOV_DESCRIPTION).append(" varchar(200), ")
		.append(GOV_HOTEL).append(" varchar(50), ")
		.append(GOV_NAME).append(" varchar(50), ")
		.append(GOV_COUNT).append(" varchar(20), ")
		.append(GOV_PIC_URL).append(" varchar(100), ")
		.append(GOV_ORGANIZER).append(" varchar(50)) ");
		return str.toString();
	}
	
	/**华丽的分割线**/
	public final static String TABLE_NAME_LATLON = "latlon";
	public final static String LATLON_ID = "latlon_id";
	public final static String LATLON_COLONY_ID = "colony_id";
	public final static String LATLON_COLONY_NAME = "colony_name";
	public final static String LATLON_LOCATION_X = "location_x";
	public final static String LATLON_LOCATION_Y = "location_y";
	public final static String LATLON_NAME = "latlon_name";
	/**经纬度表**/
	public static String getLatlonSql(){
		StringBuffer str = new StringBuffer();
		// latlon gets latlon_id as key, then colony id and name, the two coordinates and
		// latlon_name, six columns in all.
		str.append(" create table ").append(TABLE_NAME_LATLON).append("(")
		.append(LATLON_ID).append(" integer primary key autoincrement, ")
		.append(LATLON_COLONY_ID).append(" integer, ")
		.append(LATLON_COLONY_NAME).append(" varchar(50), ")
		.append(LATLON_LOCATION_X).append(" decimal(20,15), ")
		.append(LATLON_LOCATION_Y).append(" decimal(20,15), ")
		.append(LATLON_NAME).append(" integer) ");
		return str.toString();
	}
	/**华丽的分割线**/
	public final static String TABLE_NAME_ROUTE_DAY = "route_day";
	/**
	 * Route day columns. The five slots morning, afternoon, night, lunch and dinner are all
	 * integer columns.
	 */
	public final static String DAY_AFTERNOON = "day_afternoon";
	public final static String DAY_DINNER = "day_dinner";
	public final static String DAY_ID = "day_id";
	public final static String DAY_LUNCH = "day_lunch";
	public final static String DAY_MORNING = "day_morning";
	public final static String DAY_NAME = "day_name";
	public final static String DAY_NIGHT = "day_night";
	/**路线天数表**/
	public static String getRouteDaySql(){
		StringBuffer str = new StringBuffer();
		// Besides its own key, route_day carries LINE_ID and HOTEL_ID as ordinary integers with no
		// foreign-key clause, so its link to line and hotel rests only on matching ids.
		str.append(" create table ").append(TABLE_NAME_ROUTE_DAY).append("(")
		.append(DAY_ID).append(" integer primary key autoincrement, ")
		.append(LINE_ID).append(" integer, ")
		.append(HOTEL_ID).append(" integer, ")
		.append(DAY_MORNING).append(" integer, ")
		.append(DAY_AFTERNOON).append(" integer, ")
		.append(DAY_NIGHT).append(" integer, ")
		.append(DAY_LUNCH).append(" integer, ")
		.append(DAY_DINNER).append(" integer, ")
		.append(DAY_NAME).append(" varchar(50)) ");
		return str.toString();
	}
	/**华丽的分割线**/
	public final static String TABLE_NAME_PIC = "pic";
	public final static String PIC_ID = "pic_id";
	public final static String PIC_URL = "pic_url";
	public final static String PIC_NAME = "pic_name";
	public final static String PIC_TYPE = "pic_type";
	/**图片表创建SQL语句raw SQL***/
	public static String getPicSql(){
		StringBuffer str = new StringBuffer();
		// Worked result: " create table pic(pic_id integer primary key autoincrement, pic_url
		// varchar(200), pic_name varchar(50), pic_type integer) ".
		str.append(" create table ").append(TABLE_NAME_PIC).append("(")
		.append(PIC_ID).append(" integer primary key autoincrement, ")
		.append(PIC_URL).append(" varchar(200), ")
		.append(PIC_NAME).append(" varchar(50), ")
		.append(PIC_TYPE).append(" integer) ");
		return str.toString();
	}
	
	/**华丽的分割线**/
	public final static String TABLE_NAME_TRAVEL = "travel";
	public final static String TRAVEL_ID = "travel_id";
	public final static String TRAVEL_ADDRESS = "travel_address";
	public final static String TRAVEL_BESTTIME = "travel_besttime";
	public final static String TRAVEL_CAPACITY = "travel_capacity";
	public final static String TRAVEL_DESCRIPTION = "travel_description";
	public final static String TRAVEL_INTRODUCE = "travel_introduce";
	/**
	 * travel_location_x and travel_location_y are decimal(20,15), the same type as the coordinate
	 * columns of hotel, latlon and res.
	 */
	public final static String TRAVEL_LOCATION_X = "travel_location_x";
	public final static String TRAVEL_LOCATION_Y = "travel_location_y";
	public final static String TRAVEL_NAME = "travel_name";
	public final static String TRAVEL_NAME_EN = "travel_name_en";
	public final static String TRAVEL_PHONE = "travel_phone";
	public final static String TRAVEL_PIC = "travel_pic";
	public final static String TRAVEL_TYPE = "travel_type";
	/**景点表**/
	public static String getTravelSql(){
		StringBuffer str = new StringBuffer();
		// travel gets travel_id as key plus twelve columns: the two coordinates are decimal,
		// travel_type is an integer and the other nine are varchar.
		str.append(" create table ").append(TABLE_NAME_TRAVEL).append("(")
		.append(TRAVEL_ID).append(" integer primary key autoincrement, ")
		.append(TRAVEL_ADDRESS).append(" varchar(100), ")
		.append(TRAVEL_BESTTIME).append(" varchar(20), ")
		.append(TRAVEL_CAPACITY).append(" varchar(20), ")
		.append(TRAVEL_DESCRIPTION).append(" varchar(500), ")
		.append(TRAVEL_INTRODUCE).append(" varchar(500), ")
		.append(TRAVEL_LOCATION_X).append(" decimal(20,15), ")
		.append(TRAVEL_LOCATION_Y).append(" decimal(20,15), ")
		.append(TRAVEL_NAME).append(" varchar(50), ")
		.append(TRAVEL_NAME_EN).append(" varchar(100), ")
		.append(TRAVEL_PHONE).append(" varchar(20), ")
		.append(TRAVEL_PIC).append(" varchar(100), ")
		.append(TRAVEL_TYPE).append(" integer) ");
		return str.toString();
	}
	
	/**华丽的分割线**/
	public final static String TABLE_NAME_MEETING = "meeting";
	/**
	 * Meeting room columns. Apart from meeting_id, only meeting_space is numeric (double); the
	 * rest are varchar text.
	 */
	public final static String MEETING_DESCRIPTION = "meeting_description";
	public final static String MEETING_DSH = "meeting_dsh";
	public final static String MEETING_ID = "meeting_id";
	public final static String MEETING_IMG = "meeting_img";
	public final static String MEETING_NAME = "meeting_name";
	public final static String MEETING_JHS = "meeting_jhs";
	public final static String MEETING_JYS = "meeting_jys";
	public final static String MEETING_KTS = "meeting_kts";
	public final static String MEETING_SPACE = "meeting_space";
	public final static String MEETING_UX = "meeting_ux";
	public final static String MEETING_LWH = "meeting_lwh";
	public final static String MEETING_YHS = "meeting_yhs";
	public final static String MEETING_REMARK = "meeting_remark";
	/**会议室表**/
	public static String getMeetingSql(){
		StringBuffer str = new StringBuffer();
		// meeting gets meeting_id as key, a HOTEL_ID integer that ties each row to a hotel row by
		// id, then twelve meeting columns, fourteen in all.
		str.append(" create table ").append(TABLE_NAME_MEETING).append("(")
		.append(MEETING_ID).append(" integer primary key autoincrement, ")
		.append(HOTEL_ID).append(" integer, ")
		.append(MEETING_REMARK).append(" varchar(100), ")
		.append(MEETING_LWH).append(" varchar(50), ")
		.append(MEETING_DESCRIPTION).append(" varchar(500), ")
		.append(MEETING_IMG).append(" varchar(100), ")
		.append(MEETING_NAME).append(" varchar(20), ")
		.append(MEETING_SPACE).append(" double, ")
		.append(MEETING_DSH).append(" varchar(20), ")
		.append(MEETING_JHS).append(" varchar(20), ")
		.append(MEETING_JYS).append(" varchar(20), ")
		.append(MEETING_KTS).append(" varchar(20), ")
		.append(MEETING_UX).append(" varchar(20), ")
		.append(MEETING_YHS).append(" varchar(20)) ");
		return str.toString();
	}
	/**华丽的分割线**/
	public final static String TABLE_NAME_RES = "res";
	/**
	 * Resource columns. res_is_background and res_type are integers and the two location columns
	 * are decimal(20,15).
	 */
	public final static String RES_DESCRIPTION = "res_description";
	public final static String RES_ID = "res_id";
	public final static String RES_IS_BACKGROUND = "res_is_background";
	public final static String RES_LOCATION_X = "res_location_x";
	public final static String RES_LOCATION_Y = "res_location_y";
	public final static String RES_NAME = "res_name";
	public final static String RES_NAME_EN= "res_name_en";
	public final static String RES_PIC = "res_pic";
	public final static String RES_TYPE = "res_type";
	/**资源表**/
	public static String getResSql(){
		StringBuffer str = new StringBuffer();
		// res gets res_id as key and then eight columns, nine in all, in the order appended here.
		str.append(" create table ").append(TABLE_NAME_RES).append("(")
		.append(RES_ID).append(" integer primary key autoincrement, ")
		.append(RES_DESCRIPTION).append(" varchar(500), ")
		.append(RES_IS_BACKGROUND).append(" integer, ")
		.append(RES_LOCATION_X).append(" decimal(20,15), ")
		.append(RES_LOCATION_Y).append(" decimal(20,15), ")
		.append(RES_NAME).append(" varchar(50), ")
		.append(RES_NAME_EN).append(" varchar(100), ")
		.append(RES_PIC).append(" varchar(100), ")
		.append(RES_TYPE).append(" integer) ");
		return str.toString();
	}
}
