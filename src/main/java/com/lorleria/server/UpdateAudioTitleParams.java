package com.lorleria.server;

/**
 * The id of a talk and its new title.
 */
public class UpdateAudioTitleParams {

    private int audioId;
    private String title;

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
