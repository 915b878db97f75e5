/*
 * Holds only the name of a preference store and declares no methods.
 */
package cn.net.zalvidor.incentivetravel.hz.util;

public class SharedpreferecensUtil {
	private static final String SHARE_NAME = "incentive_travel";
}
