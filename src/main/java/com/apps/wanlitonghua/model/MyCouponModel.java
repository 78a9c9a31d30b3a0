/*
 * Holds the reply that lists the user's usable coupons. The list sits two levels down, so a read
 * goes getCoupons().getCoupons(). Each coupon keeps its id, title, value and end time as strings,
 * and the classes have only getters.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * Reply of my/useable_coupons: coupons.coupons[].
 */
public class MyCouponModel {

    private int success;
    private CouponsBeanX coupons;

    public int getSuccess() {
        return success;
    }

    public CouponsBeanX getCoupons() {
        return coupons;
    }

    public static class CouponsBeanX {
        private List<CouponsBean> coupons;

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public static class CouponsBean {
            private String id;
            private String title;
            /** The amount taken off the price, e.g. "5". */
            private String value;
            /**
             * The end time is kept as the reply's text, and nothing here parses it into a date.
             */
            private String endTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
