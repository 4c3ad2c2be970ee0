package com.lorleria.server;

/**
 * Plain answer of the calls that return no data: error and success flags and a message.
 */
public class CommonResponse {

    private boolean error;
    private boolean success;
    private String message;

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
}
