/*
 * Holds one hotel record mapped by ORMLite, with each value in its own column. Instances can also
 * pass through Java serialization. Values go in and out only through the getters and setters, and
 * no field is checked, converted or derived. getRoot returns a fixed key for BaseInfo.
 */
package cn.net.zalvidor.incentivetravel.hz.pojo;

import cn.net.zalvidor.incentivetravel.hz.base.BaseInfo;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class HotelInfo extends BaseInfo implements Serializable{

	/**
	 * Kept fixed so that serialized copies stay readable after compatible field changes. Changing
	 * it makes older serialized copies fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	@DatabaseField
	private String address;//地址
	@DatabaseField
	private String addressEN;//地址_英文
	@DatabaseField
	private String des;//描述
	/**
	 * Boxed Double, so a missing distance stays null; unboxing it into a double throws
	 * NullPointerException.
	 */
	@DatabaseField
	private Double distanceAirport;//距机场
	@DatabaseField
	private Double distanceStation;//距火车站
	@DatabaseField
	private String email;//电子邮箱
	@DatabaseField
	private String fax;//传真
	/**
	 * Primary key column, declared among the other fields rather than first. ORMLite identifies
	 * rows by this value for lookups, updates and deletes.
	 */
	@DatabaseField(id = true)  
	private Long id;//主键、序号
	@DatabaseField
	private String img;//图片
	@DatabaseField
	private Long international;//国际级
	@DatabaseField
	private String intro;//介绍
	/**
	 * These is-prefixed values are Long, not boolean, so any number or null can be held. The class
	 * does not restrict them to 0 or 1.
	 */
	@DatabaseField
	private Long isCharactor;//是否特色
	@DatabaseField
	private Long isSpecial;//是否专供
	/**
	 * Latitude and longitude are separate nullable Doubles. Nothing here checks their range or
	 * that both are set together.
	 */
	@DatabaseField
	private Double lat;//纬度
	@DatabaseField
	private Double lon;//经度
	@DatabaseField
	private Long meeting;//是否有会议场所
	@DatabaseField
	private Long meetingHotel;//商务级
	@DatabaseField
	private Long meetingRenShu;//会议容纳最大人数
	@DatabaseField
	private String name;//名称
	@DatabaseField
	private String nameEn;//名称_英文
	/**
	 * Stored only as data; this class does no sorting by it.
	 */
	@DatabaseField
	private Long orderId;//排序ID
	@DatabaseField
	private String phone;//电话
	@DatabaseField
	private Long room;//客房间数
	@DatabaseField
	private Long space;//占地面积
	/**
	 * The whole list is kept in one text column, and this class never splits or joins it.
	 */
	@DatabaseField
	private String stageStyles;//场地类型（多个值，使用逗号分隔）
	/**
	 * Star level is a String, so values compare as text, not as numbers.
	 */
	@DatabaseField
	private String star;//星级
	@DatabaseField
	private String tbRen;//对接人
	@DatabaseField
	private String tbRenPhone;//对接人电话
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddressEN() {
		return addressEN;
	}
	public void setAddressEN(String addressEN) {
		this.addressEN = addressEN;
	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public Double getDistanceAirport() {
		return distanceAirport;
	}
	public void setDistanceAirport(Double distanceAirport) {
		this.distanceAirport = distanceAirport;
	}
	public Double getDistanceStation() {
		return distanceStation;
	}
	public void setDistanceStation(Double distanceStation) {
		this.distanceStation = distanceStation;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public Long getInternational() {
		return international;
	}
	public void setInternational(Long international) {
		this.international = international;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public Long getIsCharactor() {
		return isCharactor;
	}
	public void setIsCharactor(Long isCharactor) {
		this.isCharactor = isCharactor;
	}
	public Long getIsSpecial() {
		return isSpecial;
	}
	public void setIsSpecial(Long isSpecial) {
		this.isSpecial = isSpecial;
	}
	public Double getLat() {
		return lat;
	}
	public void setLat(Double lat) {
		this.lat = lat;
	}
	public Double getLon() {
		return lon;
	}
	public void setLon(Double lon) {
		this.lon = lon;
	}
	public Long getMeeting() {
		return meeting;
	}
	public void setMeeting(Long meeting) {
		this.meeting = meeting;
	}
	public Long getMeetingHotel() {
		return meetingHotel;
	}
	public void setMeetingHotel(Long meetingHotel) {
		this.meetingHotel = meetingHotel;
	}
	public Long getMeetingRenShu() {
		return meetingRenShu;
	}
	public void setMeetingRenShu(Long meetingRenShu) {
		this.meetingRenShu = meetingRenShu;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNameEn() {
		return nameEn;
	}
	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}
	public Long getOrderId() {
		return orderId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public Long getRoom() {
		return room;
	}
	public void setRoom(Long room) {
		this.room = room;
	}
	public Long getSpace() {
		return space;
	}
	public void setSpace(Long space) {
		this.space = space;
	}
	public String getStageStyles() {
		return stageStyles;
	}
	public void setStageStyles(String stageStyles) {
		this.stageStyles = stageStyles;
	}
	public String getStar() {
		return star;
	}
	public void setStar(String star) {
		this.star = star;
	}
	public String getTbRen() {
		return tbRen;
	}
	public void setTbRen(String tbRen) {
		this.tbRen = tbRen;
	}
	public String getTbRenPhone() {
		return tbRenPhone;
	}
	public void setTbRenPhone(String tbRenPhone) {
		this.tbRenPhone = tbRenPhone;
	}
	/**
	 * Returns the same constant for every hotel, independent of its fields.
	 */
	@Override
	public String getRoot() {
		return "hotelList";
	}
}
