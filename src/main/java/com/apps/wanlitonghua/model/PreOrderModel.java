package com.apps.wanlitonghua.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of course/buy: a free course is added at once; otherwise the coupons usable for the order.
 */
public class PreOrderModel {

    private int success;
    private String error;
    /** Never null, so the coupon list can be read before the reply arrives. */
    private CouponsBean coupons = new CouponsBean();

    public int getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public CouponsBean getCoupons() {
        return coupons;
    }

    public static class CouponsBean {
        /** The coupon label, e.g. "2张可用". */
        private String text;
        private List<Object> couponslist = new ArrayList<>();

        public String getText() {
            return text;
        }

        public List<Object> getCouponslist() {
            return couponslist;
        }
    }
}
