package cn.net.zalvidor.incentivetravel.hz.pojo;

import cn.net.zalvidor.incentivetravel.hz.base.BaseInfo;

import com.j256.ormlite.field.DatabaseField;

/**
 * A route the user plans; its days are DayInfo rows that carry the route name.
 */
public class LineInfo extends BaseInfo {
	/**
	 * The id comes with the data, not generated, so it must be set before a row is created.
	 */
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField
	private String name;//线路名称
	@DatabaseField
	private Long day;//天数
	@DatabaseField
	private String startTime;//开始日期
	@DatabaseField
	private String endTime;//结束时间
	@DatabaseField
	private String bz;//备注
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Long getDay() {
		return day;
	}
	public void setDay(Long day) {
		this.day = day;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	/**
	 * This subclass always reports the root name "lineInfoList".
	 */
	@Override
	public String getRoot() {
		return "lineInfoList";
	}
}
