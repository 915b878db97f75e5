package cn.net.zalvidor.incentivetravel.hz.pojo;

import cn.net.zalvidor.incentivetravel.hz.base.BaseInfo;

import com.j256.ormlite.field.DatabaseField;

/**
 * A picture of a hotel: pid is the hotel id, img the picture path on the server.
 */
public class PicInfo extends BaseInfo {
	/**
	 * The id comes with the data, not generated, so it must be set before a row is created.
	 */
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField
	private Long pid;//所属酒店id
	@DatabaseField
	private String img;//图片
	public void setId(Long id) {
		this.id = id;
	}
	public void setPid(Long pid) {
		this.pid = pid;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	/**
	 * This subclass always reports the root name "picInfoList".
	 */
	@Override
	public String getRoot() {
		return "picInfoList";
	}
}
