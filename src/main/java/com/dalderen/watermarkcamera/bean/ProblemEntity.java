package com.dalderen.watermarkcamera.bean;

/**
 * One common question with its answer. editOpen is the list's own state (answer shown) and is not
 * sent by the server.
 */
public class ProblemEntity {
    private String title;
    private String content;
    private transient boolean editOpen;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isEditOpen() {
        return editOpen;
    }

    public void setEditOpen(boolean editOpen) {
        this.editOpen = editOpen;
    }
}
