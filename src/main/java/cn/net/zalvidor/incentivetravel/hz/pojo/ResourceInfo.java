package cn.net.zalvidor.incentivetravel.hz.pojo;

import cn.net.zalvidor.incentivetravel.hz.base.BaseInfo;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A unique resource place. It travels in an Intent, so it is Serializable; a locationy of 0
 * means the place has no position.
 */
public class ResourceInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The id comes with the data, not generated, so it must be set before a row is created.
	 */
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField
	private double locationx;//纬度
	@DatabaseField
	private double locationy;//经度
	@DatabaseField
	private String name;
	public void setId(Long id) {
		this.id = id;
	}
	public double getLocationx() {
		return locationx;
	}
	public void setLocationx(double locationx) {
		this.locationx = locationx;
	}
	public double getLocationy() {
		return locationy;
	}
	public void setLocationy(double locationy) {
		this.locationy = locationy;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * This subclass always reports the root name "resourceInfoList".
	 */
	@Override
	public String getRoot() {
		return "resourceInfoList";
	}
}
