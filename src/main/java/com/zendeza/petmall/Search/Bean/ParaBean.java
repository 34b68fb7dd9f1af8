/*
 * Holds the search filters as strings: sort key, sort direction, current page, category id,
 * keyword and barcode. SearchModel.classifyRightData copies each getter into a request parameter
 * of the same name, so a field that is never set stays null and goes into the parameter map as a
 * null value.
 */
package com.zendeza.petmall.Search.Bean;

public class ParaBean {
    private String order_key;//排序属性
    private String order;//排序全局
    private String curpage;//当前页
    private String gc_id;//哪个类别
    private String keyword;//关键字
    private String barcode;//条码

    public String getOrder_key() {
        return order_key;
    }

    public void setOrder_key(String order_key) {
        this.order_key = order_key;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getCurpage() {
        return curpage;
    }

    public void setCurpage(String curpage) {
        this.curpage = curpage;
    }

    public String getGc_id() {
        return gc_id;
    }

    public void setGc_id(String gc_id) {
        this.gc_id = gc_id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
