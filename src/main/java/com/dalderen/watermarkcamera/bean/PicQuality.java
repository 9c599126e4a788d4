/*
 * Pairs a quality label with its size. Both are plain strings and stay null until set.
 */
package com.dalderen.watermarkcamera.bean;

public class PicQuality {
    private String qualityName;
    private String qualitySize;

    public String getQualityName() {
        return qualityName;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public String getQualitySize() {
        return qualitySize;
    }

    public void setQualitySize(String qualitySize) {
        this.qualitySize = qualitySize;
    }
}
