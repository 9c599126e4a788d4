/*
 * Shows a tab strip in which every tab uses the tablayout_item view, with a text and an indicator
 * image, styled in one of two palettes chosen by scaleType. setTitle rebuilds the tabs from a list
 * of titles, and setTitleStyle restyles the existing tabs for a new palette. Both end by calling
 * setOnTabSelected, which swaps in a listener that restyles tabs as they are selected and
 * unselected. All three write mScaleType, and the listener reads it each time it fires.
 */
package com.dalderen.watermarkcamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dalderen.watermarkcamera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义tablayout
 */

public class MyTabLayout extends TabLayout {

    /**
     * Holds the list passed to setTitle itself; init only makes sure it is not null before that.
     */
    private List<String> titles;
    /**
     * 1 selects the white palette; any other value selects the black one.
     */
    private int mScaleType = 0;
    /**
     * The one listener this class added, kept so that setOnTabSelected can remove it before adding
     * the next; it is null until the first call.
     */
    private OnTabSelectedListener mTabSelectedListener;

    public MyTabLayout(Context context) {
        super(context);
        init();
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        titles = new ArrayList<>();
    }


    /**
     * Removes every tab and adds one per title in list order, each with text in the palette's
     * unselected color. The listener is attached only after the loop, so a selection made while
     * tabs are added restyles nothing; setTitleStyle restyles by isSelected.
     */
    public void setTitle(List<String> titles, int scaleType) {
        this.titles = titles;
        this.mScaleType = scaleType;
        removeAllTabs();
        for (String title : this.titles) {
            Tab tab = newTab();
            tab.setCustomView(R.layout.tablayout_item);
            if (tab.getCustomView() != null) {
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                tabTextView.setText(title);
                if (mScaleType == 1)
                    tabTextView.setTextColor(getResources().getColor(R.color.white50));
                else
                    tabTextView.setTextColor(getResources().getColor(R.color.black50));
            }
            this.addTab(tab);
        }
        setOnTabSelected(mScaleType);
    }

    /**
     * Restyles each existing tab: the selected tab gets the full color and an indicator drawable,
     * and the others get the 50 percent color and no indicator, since resource 0 clears the
     * background.
     */
    public void setTitleStyle(int scaleType) {
        this.mScaleType = scaleType;
        for (int i = 0; i < getTabCount(); i++) {
            // i stays below getTabCount, so getTabAt returns a tab here.
            Tab tab = getTabAt(i);
            if (tab.getCustomView() != null) {
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                ImageView tabIndicator = (ImageView) tab.getCustomView().findViewById(R.id.tab_indicator);
                if (mScaleType == 1) {
                    if (tab.isSelected()) {
                        tabTextView.setTextColor(getResources().getColor(R.color.white));
                        tabIndicator.setBackgroundResource(R.drawable.tablayout_item_indicator_white);
                    } else {
                        tabTextView.setTextColor(getResources().getColor(R.color.white50));
                        tabIndicator.setBackgroundResource(0);
                    }
                } else {
                    if (tab.isSelected()) {
                        tabTextView.setTextColor(getResources().getColor(R.color.black));
                        tabIndicator.setBackgroundResource(R.drawable.tablayout_item_indicator);
                    } else {
                        tabTextView.setTextColor(getResources().getColor(R.color.black50));
                        tabIndicator.setBackgroundResource(0);
                    }
                }
            }
        }
        setOnTabSelected(mScaleType);
    }

    /**
     * Each call replaces the listener that the previous call added. It reads the field
     * mScaleType, so it applies the latest palette.
     */
    public void setOnTabSelected(int scaleType) {
        this.mScaleType = scaleType;
        removeOnTabSelectedListener(mTabSelectedListener);
        mTabSelectedListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // The tab that loses selection is restyled by onTabUnselected, so this method only
                // restyles the newly selected tab.
                if (tab != null && tab.getCustomView() != null) {
                    TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                    ImageView tabIndicator = (ImageView) tab.getCustomView().findViewById(R.id.tab_indicator);
                    if (mScaleType == 1) {
                        tabTextView.setTextColor(getResources().getColor(R.color.white));
                        tabIndicator.setBackgroundResource(R.drawable.tablayout_item_indicator_white);
                    } else {
                        tabTextView.setTextColor(getResources().getColor(R.color.black));
                        tabIndicator.setBackgroundResource(R.drawable.tablayout_item_indicator);
                    }
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                    ImageView tabIndicator = (ImageView) tab.getCustomView().findViewById(R.id.tab_indicator);
                    if (mScaleType == 1) {
                        tabTextView.setTextColor(getResources().getColor(R.color.white50));
                        tabIndicator.setBackgroundResource(0);
                    } else {
                        tabTextView.setTextColor(getResources().getColor(R.color.black50));
                        tabIndicator.setBackgroundResource(0);
                    }
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        };
        this.addOnTabSelectedListener(mTabSelectedListener);
    }

}
