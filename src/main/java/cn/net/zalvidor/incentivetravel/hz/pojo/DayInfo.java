/*
 * Describes one day of an itinerary as a row mapped by ORMLite. Each @DatabaseField becomes a
 * column, and the getters and setters give plain access to it. getRoot supplies a fixed key for
 * the BaseInfo contract.
 */
package cn.net.zalvidor.incentivetravel.hz.pojo;

import cn.net.zalvidor.incentivetravel.hz.base.BaseInfo;

import com.j256.ormlite.field.DatabaseField;

public class DayInfo extends BaseInfo {
	/**
	 * Primary key column. ORMLite finds, updates and deletes the row by this value, so it must be
	 * set before those calls.
	 */
	@DatabaseField(id = true)  
	private Long id;
	/**
	 * Stored as a plain numeric column, not as an ORMLite foreign object, so no hotel row is
	 * loaded along with the day.
	 */
	@DatabaseField
	private Long hotelId;
	@DatabaseField
	private Long lineId;
	/**
	 * Boxed Long, so an unset value stays null; unboxing it into a long throws
	 * NullPointerException.
	 */
	@DatabaseField
	private Long afternoon;
	@DatabaseField
	private Long morring;
	@DatabaseField
	private String name;
	@DatabaseField
	private Long night;
	@DatabaseField
	private Long zfood;
	@DatabaseField
	private Long wfood;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getHotelId() {
		return hotelId;
	}
	public void setHotelId(Long hotelId) {
		this.hotelId = hotelId;
	}
	public Long getLineId() {
		return lineId;
	}
	public void setLineId(Long lineId) {
		this.lineId = lineId;
	}
	public Long getAfternoon() {
		return afternoon;
	}
	public void setAfternoon(Long afternoon) {
		this.afternoon = afternoon;
	}
	public Long getMorring() {
		return morring;
	}
	public void setMorring(Long morring) {
		this.morring = morring;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Long getNight() {
		return night;
	}
	public void setNight(Long night) {
		this.night = night;
	}
	public Long getZfood() {
		return zfood;
	}
	public void setZfood(Long zfood) {
		this.zfood = zfood;
	}
	public Long getWfood() {
		return wfood;
	}
	public void setWfood(Long wfood) {
		this.wfood = wfood;
	}
	/**
	 * Returns the same constant for every instance, whatever the field values.
	 */
	@Override
	public String getRoot() {
		return "daysList";
	}
	
}
