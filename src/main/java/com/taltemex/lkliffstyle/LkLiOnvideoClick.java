/*
 * Callback for a tapped video, carrying its link and title.
 */
package com.taltemex.lkliffstyle;

public interface LkLiOnvideoClick {
    public void onvideoclick(String vimeo,String title);
}
