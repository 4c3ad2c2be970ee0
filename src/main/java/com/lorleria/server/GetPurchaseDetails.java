/*
 * Holds a purchase-details response as plain data: error and success flags, a message, and a list
 * of purchase records. Each record holds two int ids plus several strings for purchase
 * identifiers, times and raw JSON text. Every method reads or writes exactly one field with no
 * checks, so an unset list reads null and unset ints read 0.
 */
package com.lorleria.server;

import java.util.List;

public class GetPurchaseDetails {

    private boolean error;
    private boolean success;
    private String message;
    /**
     * A list of records, unlike the single result object of the profile response; getResult
     * returns this same list, so edits through it change this object.
     */
    private List<ResultBean> Result;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private int iap_id;

        private String iap_PuchaseID;
        private String iap_PuchaseToken;
        /**
         * Times and dates are kept as Strings rather than a date type, so no format is checked and
         * any text is accepted.
         */
        private String iap_PuchaseTime;
        private int refuser_id;
        private String iap_update;
        private String iap_datetime;
        /**
         * Stored as an opaque String; nothing here parses it, so reading any structure inside is
         * left to callers.
         */
        private String iap_PuchaseJson;

        public int getIap_id() {
            return iap_id;
        }

        public void setIap_id(int iap_id) {
            this.iap_id = iap_id;
        }

        public int getRefuser_id() {
            return refuser_id;
        }

        public void setRefuser_id(int refuser_id) {
            this.refuser_id = refuser_id;
        }

        public String getIap_PuchaseID() {
            return iap_PuchaseID;
        }

        public void setIap_PuchaseID(String iap_PuchaseID) {
            this.iap_PuchaseID = iap_PuchaseID;
        }

        public String getIap_PuchaseJson() {
            return iap_PuchaseJson;
        }

        public void setIap_PuchaseJson(String iap_PuchaseJson) {
            this.iap_PuchaseJson = iap_PuchaseJson;
        }

        public String getIap_PuchaseToken() {
            return iap_PuchaseToken;
        }

        public void setIap_PuchaseToken(String iap_PuchaseToken) {
            this.iap_PuchaseToken = iap_PuchaseToken;
        }

        public String getIap_PuchaseTime() {
            return iap_PuchaseTime;
        }

        public void setIap_PuchaseTime(String iap_PuchaseTime) {
            this.iap_PuchaseTime = iap_PuchaseTime;
        }


        public String getIap_update() {
            return iap_update;
        }

        public void setIap_update(String iap_update) {
            this.iap_update = iap_update;
        }

        public String getIap_datetime() {
            return iap_datetime;
        }

        public void setIap_datetime(String iap_datetime) {
            this.iap_datetime = iap_datetime;
        }
    }
}
