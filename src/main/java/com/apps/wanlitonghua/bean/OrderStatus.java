package com.apps.wanlitonghua.bean;

/**
 * Constant order fixes the ordinals: COMPLETED 0, ACTIVE 1, INACTIVE 2. Add new constants at the
 * end to keep these values.
 */
public enum  OrderStatus {

    COMPLETED, /* 已完成 */

    ACTIVE, /* 当前订单 */

    INACTIVE /* 已安排 */

}
