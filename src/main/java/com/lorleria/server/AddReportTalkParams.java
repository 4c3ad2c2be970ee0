package com.lorleria.server;

/**
 * Values for a report on a talk: the talk id, the report type and the user's description.
 */
public class AddReportTalkParams {

    private int audioId;
    private String type;
    private String description;

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
