package com.lorleria.server;

/**
 * Karma change for a talk. userId holds the talk id; status 0 gives, 1 takes back.
 */
public class UpdateKarmaStatusParams {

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
