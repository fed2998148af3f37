/*
 * Gson model for one category: its display name, an icon string and its LkLiContent entries. The
 * category adapter shows the name, and the main activity hands the whole object to the grid
 * adapter on a tap. If the JSON has no content key, the list stays null rather than empty.
 */
package com.taltemex.lkliffstyle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LkLiNewVideo {

    @SerializedName("LkLiName")
    @Expose
    private String LkLiName;
    @SerializedName("LkLiIcon")
    @Expose
    private String LkLiIcon;
    @SerializedName("LkLiContent")
    @Expose
    private List<LkLiContent> LkLiContent = null;

    public String getLkLiName() {
        return LkLiName;
    }

    public void setLkLiName(String LkLiName) {
        this.LkLiName = LkLiName;
    }

    public String getLkLiIcon() {
        return LkLiIcon;
    }

    public void setLkLiIcon(String LkLiIcon) {
        this.LkLiIcon = LkLiIcon;
    }

    public List<LkLiContent> getLkLiContent() {
        return LkLiContent;
    }

    public void setLkLiContent(List<LkLiContent> LkLiContent) {
        this.LkLiContent = LkLiContent;
    }
}
