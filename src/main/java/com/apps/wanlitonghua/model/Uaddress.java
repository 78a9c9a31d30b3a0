/*
 * Holds the delivery address list reply: a success code and a list of addresses, each with an id,
 * a user name, a mobile number and the address text, all kept as strings.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * Reply of my/address: the user's delivery addresses.
 */
public class Uaddress {

    private int success;
    private List<AddressBean> address;

    public int getSuccess() {
        return success;
    }

    public List<AddressBean> getAddress() {
        return address;
    }

    public static class AddressBean {
        private String address_id;
        private String user_name;
        private String mobile;
        private String address;

        public String getAddress_id() {
            return address_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }
}
