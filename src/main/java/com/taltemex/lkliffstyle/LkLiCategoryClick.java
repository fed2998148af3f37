/*
 * Callback the category adapter uses to report a tapped row's position.
 */
package com.taltemex.lkliffstyle;

public interface LkLiCategoryClick {
    public void onCategoryclick(int position);
}
