/*
 * One day row of a route: dayname, a day label and the TravelInfo items of that day. MyRoute fills
 * dayname and data and leaves day unset.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.route;

import android.util.Log;

import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class RouteListData implements Serializable {

    private static final long serialVersionUID = -7411895769189445169L;

    public RouteListData(String dayname, String day, ArrayList<TravelInfo> data) {
        this.dayname = dayname;
        this.day = day;
        this.data = data;
    }

    public RouteListData() {
        super();
    }

    private String dayname;
    private String day;

    private ArrayList<TravelInfo> data;

    public String getDayname() {
        return dayname;
    }

    public void setDayname(String dayname) {
        this.dayname = dayname;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public ArrayList<TravelInfo> getData() {
        return data;
    }

    /**
     * data must be non-null, because its size is logged right after it is stored.
     */
    public void setData(ArrayList<TravelInfo> data) {
        this.data = data;
        Log.i("输出","加入了几个数据："+"setData:"+data.size());
    }

}
