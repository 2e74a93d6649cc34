/*
 * Holds a login reply's data: the session token, the user's name, mobile and email, bank account
 * details, and three payment-app mobile numbers, all as strings read through getters. Nothing here
 * sets or checks them, so a key absent from the reply leaves its getter returning null.
 */
package com.matkakalyansatta.app.responseclass;

/** A reply carrying the user's session token and details. */
public class DataLogIN extends DataMain {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token, username, mobile, email;
        private String account_holder_name, bank_account_no, ifsc_code, bank_name, branch_address;
        /**
         * One mobile number per payment app, each null when the reply leaves it out.
         */
        private String paytm_mobile_no, phonepe_mobile_no, gpay_mobile_no;

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getAccount_holder_name() {
            return account_holder_name;
        }

        public String getBank_account_no() {
            return bank_account_no;
        }

        public String getIfsc_code() {
            return ifsc_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBranch_address() {
            return branch_address;
        }

        public String getPaytm_mobile_no() {
            return paytm_mobile_no;
        }

        public String getPhonepe_mobile_no() {
            return phonepe_mobile_no;
        }

        public String getGpay_mobile_no() {
            return gpay_mobile_no;
        }
    }
}
