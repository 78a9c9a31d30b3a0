package com.apps.wanlitonghua.model;

/**
 * Reply of course/share/account/info, add and withdrawal: success, the server's error text and
 * the payout account (accountinfo), whose fields are all Strings.
 */
public class BankModel {

    private int success;
    private String error;
    private AccountinfoBean accountinfo;

    public int getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public AccountinfoBean getAccountinfo() {
        return accountinfo;
    }

    public static class AccountinfoBean {

        private String account_id;
        private String name;
        private String mobile;
        private String bankname;
        private String bankaccount;

        public String getAccount_id() {
            return account_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBankname() {
            return bankname;
        }

        public String getBankaccount() {
            return bankaccount;
        }
    }
}
