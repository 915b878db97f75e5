package cn.net.zalvidor.incentivetravel.hz.modules.route;

import java.io.Serializable;

/**
 * The route form of RouteMakeActivity as RouteCustomizedActivity receives it: name, day count,
 * start date and description, all as entered.
 */
public class RouteMakeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String days;
    private String startDate;
    private String info;

    public RouteMakeBean(String name, String days, String startDate, String info) {
        this.name = name;
        this.days = days;
        this.startDate = startDate;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public String getDays() {
        return days;
    }
}
