/*
 * Root Gson model of the bundled JSON, holding the category list under "LkLiNewVideos". It stays
 * null if that key is absent.
 */
package com.taltemex.lkliffstyle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LkLiVideoData {

    @SerializedName("LkLiNewVideos")
    @Expose
    private List<LkLiNewVideo> newVideos = null;

    public List<LkLiNewVideo> getNewVideos() {
        return newVideos;
    }

    public void setNewVideos(List<LkLiNewVideo> newVideos) {
        this.newVideos = newVideos;
    }

}
