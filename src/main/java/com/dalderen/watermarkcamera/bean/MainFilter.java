/*
 * Same shape as CompileFilter but holds a CameraView Filter: a name, the name's text and
 * background colours as strings, an int image value and the filter to apply. There is no
 * constructor, so every field stays null or 0 until its setter runs.
 */
package com.dalderen.watermarkcamera.bean;

import com.otaliastudios.cameraview.filter.Filter;

public class MainFilter {
    private String filterName;
    private String nameColor;
    private String nameBgColor;
    private int filterImage;
    private Filter filter;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getNameColor() {
        return nameColor;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public String getNameBgColor() {
        return nameBgColor;
    }

    public void setNameBgColor(String nameBgColor) {
        this.nameBgColor = nameBgColor;
    }

    public int getFilterImage() {
        return filterImage;
    }

    public void setFilterImage(int filterImage) {
        this.filterImage = filterImage;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }
}
