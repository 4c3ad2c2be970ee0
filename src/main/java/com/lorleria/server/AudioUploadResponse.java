package com.lorleria.server;

/**
 * Answer of an audio upload. file_name is the file name the server stored the audio under.
 */
public class AudioUploadResponse {

    private boolean error;
    private boolean success;
    private String message;
    private String file_name;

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

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
