/*
 * Models extend this so InterfaceConstants.getJsonRoot can read their JSON root key through
 * reflection.
 */
package cn.net.zalvidor.incentivetravel.hz.base;

public abstract class BaseInfo {

	/**
	 * json字段里的root集合，用abstract是为了提醒子类去声明root
	 */
	public abstract String getRoot();
	
}
