package com.lorleria.server;

/**
 * Answer of an image upload. image_name is the file name the server stored the image under.
 */
public class ImageUploadResponse {

    private boolean error;
    private boolean success;
    private String message;
    private String image_name;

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

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }
}
