package com.lorleria.server;

/**
 * Favourite change for a talk. userId holds the talk id; status 0 adds, 1 removes.
 */
public class UpdateFavStatusParams {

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
