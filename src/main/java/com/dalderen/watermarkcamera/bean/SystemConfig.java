package com.dalderen.watermarkcamera.bean;

/**
 * The contact details the server sends for the contact screen.
 */
public class SystemConfig {
    private String phone;
    private String qq_group;
    private String email;

    public String getPhone() {
        return phone;
    }

    public String getQq_group() {
        return qq_group;
    }

    public String getEmail() {
        return email;
    }
}
