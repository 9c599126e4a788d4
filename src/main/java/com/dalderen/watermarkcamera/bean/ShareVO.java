package com.dalderen.watermarkcamera.bean;

/**
 * The share data from the server: the address of the app's QR image.
 */
public class ShareVO {
    private String url;

    public String getUrl() {
        return url;
    }
}
