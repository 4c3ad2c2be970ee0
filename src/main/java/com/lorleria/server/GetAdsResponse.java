/*
 * Holds an answer carrying a list of ads. SplashActivity reads getResult only when isSuccess is
 * true and copies each ad_image into the app's ad list.
 */
package com.lorleria.server;

import java.util.List;

/**
 * Holder for the ads list. Result stays null until set.
 */
public class GetAdsResponse {

    /**
     * error and success are stored separately; neither is derived from the other, so a caller must
     * pick which one to test.
     */
    private boolean error;
    private boolean success;
    private String message;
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

    /**
     * One ad. ad_image is the full URL of the ad image.
     */
    public static class ResultBean {

        /**
         * ad_id is stored but not read by SplashActivity, which keeps only the image.
         */
        private int ad_id;
        private String ad_image;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public String getAd_image() {
            return ad_image;
        }

        public void setAd_image(String ad_image) {
            this.ad_image = ad_image;
        }
    }
}
