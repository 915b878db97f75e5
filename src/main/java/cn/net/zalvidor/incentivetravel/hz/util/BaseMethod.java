package cn.net.zalvidor.incentivetravel.hz.util;

/**
 * The name some screens call BaseUtil's helpers by (BaseMethod.isEmpty); they are BaseUtil's own.
 */
public class BaseMethod extends BaseUtil {

}
