package com.dalderen.watermarkcamera.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 弹窗里的tablayout: the tab bar of the filter and watermark sheets. setTitle replaces the tabs
 * with one text tab per title, as MyTabLayout.setTitle does; colours come from the layout.
 */
public class DialogTabLayout extends TabLayout {

    public DialogTabLayout(Context context) {
        super(context);
    }

    public DialogTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(List<String> titles) {
        removeAllTabs();
        for (String title : titles) {
            addTab(newTab().setText(title));
        }
    }
}
