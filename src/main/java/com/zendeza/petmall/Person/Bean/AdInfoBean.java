/*
 * Holds an area's adcode and its latitude and longitude as strings, with setters so callers can
 * fill or change them.
 */
package com.zendeza.petmall.Person.Bean;

public class AdInfoBean {

    private String area_adcode;
    /**
     * The coordinates are strings, so parse them before any numeric use.
     */
    private String area_lat;
    private String area_lng;

    public String getArea_adcode() {
        return area_adcode;
    }

    public void setArea_adcode(String area_adcode) {
        this.area_adcode = area_adcode;
    }

    public String getArea_lat() {
        return area_lat;
    }

    public void setArea_lat(String area_lat) {
        this.area_lat = area_lat;
    }

    public String getArea_lng() {
        return area_lng;
    }

    public void setArea_lng(String area_lng) {
        this.area_lng = area_lng;
    }
}
