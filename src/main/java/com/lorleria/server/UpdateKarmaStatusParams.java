package com.lorleria.server;

/**
 * Karma change for a talk: status 0 gives, 1 takes back.
 */
public class UpdateKarmaStatusParams {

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
