/*
 * Describes one meeting space as a row mapped by ORMLite. hotelsId ties it to a hotel by value
 * only, and each layout figure sits in its own nullable Long column. getRoot gives a fixed key for
 * BaseInfo, and the getters and setters pass values through unchanged.
 */
package cn.net.zalvidor.incentivetravel.hz.pojo;

import cn.net.zalvidor.incentivetravel.hz.base.BaseInfo;

import com.j256.ormlite.field.DatabaseField;

public class MeetingInfo extends BaseInfo{
	@DatabaseField
	private String bz;//备注
	@DatabaseField
	private String ckg;//长宽高
	@DatabaseField
	private String des;//描述
	@DatabaseField
	private Long dsh;//大剧场
	/**
	 * A plain numeric column rather than an ORMLite foreign field. This class neither loads the
	 * hotel nor checks that it exists.
	 */
	@DatabaseField
	private Long hotelsId;//酒店id
	/**
	 * Primary key column that ORMLite uses for row identity on lookups, updates and deletes.
	 */
	@DatabaseField(id = true)  
	private Long id;//主键、序号
	@DatabaseField
	private String img;//图片
	@DatabaseField
	private Long jhs;//酒会式
	/**
	 * The layout figures are boxed Longs, so an unset layout is null rather than zero; callers
	 * that unbox must handle that.
	 */
	@DatabaseField
	private Long jys;//教育式
	@DatabaseField
	private Long kts;//课堂式
	@DatabaseField
	private String name;//名称
	/**
	 * Unlike the Long space in HotelInfo, this one is a String, so it holds free text.
	 */
	@DatabaseField
	private String space;//场地
	@DatabaseField
	private Long ux;//U型
	@DatabaseField
	private Long yhs;//宴会式
	
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public String getCkg() {
		return ckg;
	}
	public void setCkg(String ckg) {
		this.ckg = ckg;
	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public Long getDsh() {
		return dsh;
	}
	public void setDsh(Long dsh) {
		this.dsh = dsh;
	}
	public Long getHotelsId() {
		return hotelsId;
	}
	public void setHotelsId(Long hotelsId) {
		this.hotelsId = hotelsId;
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
	public Long getJhs() {
		return jhs;
	}
	public void setJhs(Long jhs) {
		this.jhs = jhs;
	}
	public Long getJys() {
		return jys;
	}
	public void setJys(Long jys) {
		this.jys = jys;
	}
	public Long getKts() {
		return kts;
	}
	public void setKts(Long kts) {
		this.kts = kts;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSpace() {
		return space;
	}
	public void setSpace(String space) {
		this.space = space;
	}
	public Long getUx() {
		return ux;
	}
	public void setUx(Long ux) {
		this.ux = ux;
	}
	public Long getYhs() {
		return yhs;
	}
	public void setYhs(Long yhs) {
		this.yhs = yhs;
	}
	/**
	 * Constant result, the same for every instance.
	 */
	@Override
	public String getRoot() {
		return "meetingList";
	}
}
