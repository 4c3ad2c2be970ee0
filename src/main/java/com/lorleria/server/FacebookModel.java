package com.lorleria.server;

/**
 * The Facebook profile fields read at sign-in, parsed by Gson from the Graph /me answer.
 */
public class FacebookModel {

    private String id;
    private String name;
    private String email;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
