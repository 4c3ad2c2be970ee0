/*
 * Holds the values of a new talk, filled and read through plain accessors. The ints read as 0 and
 * the strings as null until their setters run, and nothing is checked or converted.
 */
package com.lorleria.server;

/**
 * Values for a new talk: its category, sub category, uploaded file name, duration and title.
 */
public class AddAudioParams {

    private int categoryId;
    private int subcategoryId;
    private String fileName;
    /**
     * The duration is kept as text, in whatever form the caller passes; it is not parsed into a
     * number here.
     */
    private String musicDuration;
    private String musicTitle;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(int subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMusicDuration() {
        return musicDuration;
    }

    public void setMusicDuration(String musicDuration) {
        this.musicDuration = musicDuration;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }
}
