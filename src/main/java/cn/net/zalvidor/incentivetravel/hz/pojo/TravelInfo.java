package cn.net.zalvidor.incentivetravel.hz.pojo;

import cn.net.zalvidor.incentivetravel.hz.base.BaseInfo;

import com.j256.ormlite.field.DatabaseField;

/**
 * An incentive travel place of one type (1 to 6). locationx is the latitude and locationy the
 * longitude; either may be null when the place has no position.
 */
public class TravelInfo extends BaseInfo {
	/**
	 * The id comes with the data, not generated, so it must be set before a row is created.
	 */
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField
	private Long type;//类型
	@DatabaseField
	private String name;//名称
	@DatabaseField
	private String nameEn;//名称_英文
	@DatabaseField
	private String des;//描述
	@DatabaseField
	private String intro;//介绍
	@DatabaseField
	private String pic;//图片
	@DatabaseField
	private String address;//地址
	@DatabaseField
	private String phone;//电话
	@DatabaseField
	private String capacity;//接待能力
	@DatabaseField
	private String bestTime;//最佳时间
	@DatabaseField
	private Double locationx;//纬度
	@DatabaseField
	private Double locationy;//经度
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getType() {
		return type;
	}
	public void setType(Long type) {
		this.type = type;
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
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getCapacity() {
		return capacity;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
	public String getBestTime() {
		return bestTime;
	}
	public void setBestTime(String bestTime) {
		this.bestTime = bestTime;
	}
	public Double getLocationx() {
		return locationx;
	}
	public void setLocationx(Double locationx) {
		this.locationx = locationx;
	}
	public Double getLocationy() {
		return locationy;
	}
	public void setLocationy(Double locationy) {
		this.locationy = locationy;
	}
	/**
	 * This subclass always reports the root name "travelInfoList".
	 */
	@Override
	public String getRoot() {
		return "travelInfoList";
	}
}
