package cn.net.zalvidor.incentivetravel.hz.pojo;

import cn.net.zalvidor.incentivetravel.hz.base.BaseInfo;

import com.j256.ormlite.field.DatabaseField;

/**
 * A government support item from the sync data.
 */
public class GovInfo extends BaseInfo {
	/**
	 * The id comes with the data, not generated, so it must be set before a row is created.
	 */
	@DatabaseField(id = true)
	private Long id;
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * This subclass always reports the root name "govInfoList".
	 */
	@Override
	public String getRoot() {
		return "govInfoList";
	}
}
