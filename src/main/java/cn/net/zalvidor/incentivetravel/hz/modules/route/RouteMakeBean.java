package cn.net.zalvidor.incentivetravel.hz.modules.route;

import java.io.Serializable;

/**
 * The route form of RouteMakeActivity as RouteCustomizedActivity receives it: name and day count,
 * as entered (RouteCustomizedActivity reads no more of the form).
 */
public class RouteMakeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String days;

    public RouteMakeBean(String name, String days, String startDate, String info) {
        this.name = name;
        this.days = days;
    }

    public String getName() {
        return name;
    }

    public String getDays() {
        return days;
    }
}
