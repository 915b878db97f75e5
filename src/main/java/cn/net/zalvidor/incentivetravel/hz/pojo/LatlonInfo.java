package cn.net.zalvidor.incentivetravel.hz.pojo;

import cn.net.zalvidor.incentivetravel.hz.base.BaseInfo;

import com.j256.ormlite.field.DatabaseField;

/**
 * One vertex of a hotel area outline: colonyId is the area (HotelInfo.meetingHotel) and name
 * the vertex order.
 */
public class LatlonInfo extends BaseInfo {
	/**
	 * The id comes with the data, not generated, so it must be set before a row is created.
	 */
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField
	private Long colonyId;//所属区域id
	@DatabaseField
	private Long name;//顶点序号
	@DatabaseField
	private Double locationx;//纬度
	@DatabaseField
	private Double locationy;//经度
	public void setId(Long id) {
		this.id = id;
	}
	public Long getColonyId() {
		return colonyId;
	}
	public void setColonyId(Long colonyId) {
		this.colonyId = colonyId;
	}
	public Long getName() {
		return name;
	}
	public void setName(Long name) {
		this.name = name;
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
	 * This subclass always reports the root name "latlonInfoList".
	 */
	@Override
	public String getRoot() {
		return "latlonInfoList";
	}
}
