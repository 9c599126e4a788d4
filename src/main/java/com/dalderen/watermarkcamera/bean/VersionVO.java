package com.dalderen.watermarkcamera.bean;

/**
 * The newest version the server offers: its name and code, what changed (lines split by a
 * literal "\n"), whether the update is forced (non-zero) and where to download it.
 */
public class VersionVO {
    private String version;
    private int version_code;
    private String update_info;
    private int force;
    private String down_url;

    public String getVersion() {
        return version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getUpdate_info() {
        return update_info;
    }

    public int getForce() {
        return force;
    }

    public String getDown_url() {
        return down_url;
    }
}
