/*
 * Serializable holder for one hot spot: a Chinese title, an English title, an intro text and an
 * image address, set through the full constructor or the setters.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.route;

import java.io.Serializable;

public class RouteHotSpot implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -1416498655829063531L;
    private String titleCH;
    private String titleEN;
    private String intr;
    private String imgurl;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public RouteHotSpot() {
        super();
    }

    public RouteHotSpot(String titleCH, String titleEN, String intr, String imgurl) {
        this.titleCH = titleCH;
        this.titleEN = titleEN;
        this.intr = intr;
        this.imgurl = imgurl;
    }

    public String getTitleCH() {
        return titleCH;
    }

    public void setTitleCH(String titleCH) {
        this.titleCH = titleCH;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public String getIntr() {
        return intr;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
