/*
 * Gathers the values of one refund request: the order and order-goods ids, the reason id, the
 * amount, the goods count, the buyer message and the refund type, each settable and readable as a
 * string.
 */
package com.zendeza.petmall.Person.Bean;

public class RefundUpDataBean {

    /**
     * Every field starts null, and nothing here checks or converts values, so an amount or count
     * is stored exactly as the caller's text.
     */
    private String order_id;
    private String order_goods_id;
    /**
     * A plain string; nothing here ties it to a RefundTypeBean reason entry, so the caller copies
     * the chosen id in.
     */
    private String reason_id;
    private String refund_amount;
    private String goods_num;
    private String buyer_message;
    private String refund_type;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public void setOrder_goods_id(String order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getBuyer_message() {
        return buyer_message;
    }

    public void setBuyer_message(String buyer_message) {
        this.buyer_message = buyer_message;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }
}
