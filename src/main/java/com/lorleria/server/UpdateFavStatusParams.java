/*
 * Holds two ints that read 0 until set. status is not range-checked, so any int passes through.
 */
package com.lorleria.server;

/**
 * Favourite change for a talk: status 0 adds, 1 removes.
 */
public class UpdateFavStatusParams {

    private int audioId;
    private int status;

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
