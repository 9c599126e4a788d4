/*
 * Wraps a list of ProblemEntity items. getList returns null until setList has been called.
 */
package com.dalderen.watermarkcamera.bean;

import java.util.List;

public class Problem {
    private List<ProblemEntity> list;

    public List<ProblemEntity> getList() {
        return list;
    }

    public void setList(List<ProblemEntity> list) {
        this.list = list;
    }

}
