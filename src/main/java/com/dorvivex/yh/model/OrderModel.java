/*
 * Order calls for the logged-in technician, through an eagerly made shared instance.
 */
package com.dorvivex.yh.model;

import com.dorvivex.yh.pojo.PayBackInfo;

import java.util.List;

public class OrderModel extends BaseModel {
    /**
     * Built when the class first loads. Its constructor injects the service, so Injector.init must
     * have run before then.
     */
    public static OrderModel sInstance = new OrderModel();

    public PayBackInfo getJishiLastOrder() {
        return service.getApi().getLastOrder();
    }

    public String postUpdataOrder(String order_no, String progress) {
        return service.getApi().updateOrderPhase(order_no, progress);
    }

    /** type: 0 all, 1 in progress, 2 finished. */
    public List<PayBackInfo> getJishiOrders(int type) {
        return service.getApi().getOrders(type);
    }

    public String postChanhouLog(String user_id, String content) {
        return service.getApi().postChanhouLog(user_id, content);
    }
}
