/*
 * Callback interface that passes the clicked item's position as an int.
 */
package com.dalderen.watermarkcamera.view;

public interface RecyclerCommonItemListener {
    void onItemClick(int position);
}
