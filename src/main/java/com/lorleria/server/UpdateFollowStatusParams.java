/*
 * Holds two ints that read 0 until set. The getters return them unchanged and status is not
 * range-checked.
 */
package com.lorleria.server;

/**
 * Follow change for a user. status 0 follows, 1 unfollows.
 */
public class UpdateFollowStatusParams {

    private int userId;
    private int status;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
