/*
 * Gson model for one video entry in the bundled JSON. Each field is filled from the key named in
 * its @SerializedName, so renaming a field does not change parsing but changing an annotation
 * does. Most values are kept as strings even where they read as numbers or flags, such as play
 * count, ratings, premium and favourite, so any caller that needs a number has to parse it.
 * @Expose takes effect only with a Gson built to require it, and LkLiMainActivity parses with a
 * plain new Gson().
 */
package com.taltemex.lkliffstyle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LkLiContent {

    /**
     * Integer rather than int, so a missing "ID" key leaves null instead of 0.
     */
    @SerializedName("ID")
    @Expose
    private Integer id;
    @SerializedName("Content")
    @Expose
    private String content;
    @SerializedName("LkLiThumbnail")
    @Expose
    private String LkLiThumbnail;
    @SerializedName("LkLiTitle")
    @Expose
    private String LkLiTitle;
    /**
     * A flag held as text, exactly as it appears in the JSON. Nothing here converts it to a
     * boolean.
     */
    @SerializedName("LkLiisPremium")
    @Expose
    private String LkLiisPremium;
    @SerializedName("LkLiDuration")
    @Expose
    private String LkLiDuration;
    /**
     * Declared as Object, so any JSON type is accepted. Plain Gson yields a String for text, a
     * Double for a number and a map for a nested object.
     */
    @SerializedName("LkLiDescription")
    @Expose
    private Object LkLiDescription;
    @SerializedName("LkLiRegdate")
    @Expose
    private String LkLiRegdate;
    /**
     * The play count and both ratings below are strings. Gson also accepts a JSON number for a
     * String field and stores its text.
     */
    @SerializedName("LkLiPlayCount")
    @Expose
    private String LkLiPlayCount;
    @SerializedName("LkLiisFavorite")
    @Expose
    private String LkLiisFavorite;
    @SerializedName("LkLiavrate")
    @Expose
    private String LkLiavrate;
    @SerializedName("LkLiownrate")
    @Expose
    private String LkLiownrate;

    public Integer getID() {
        return id;
    }

    public void setID(Integer id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLkLiThumbnail() {
        return LkLiThumbnail;
    }

    public void setLkLiThumbnail(String LkLiThumbnail) {
        this.LkLiThumbnail = LkLiThumbnail;
    }

    public String getLkLiTitle() {
        return LkLiTitle;
    }

    public void setLkLiTitle(String LkLiTitle) {
        this.LkLiTitle = LkLiTitle;
    }

    public String getLkLiisPremium() {
        return LkLiisPremium;
    }

    public void setLkLiisPremium(String LkLiisPremium) {
        this.LkLiisPremium = LkLiisPremium;
    }

    public String getLkLiDuration() {
        return LkLiDuration;
    }

    public void setLkLiDuration(String LkLiDuration) {
        this.LkLiDuration = LkLiDuration;
    }

    public Object getLkLiDescription() {
        return LkLiDescription;
    }

    public void setLkLiDescription(Object LkLiDescription) {
        this.LkLiDescription = LkLiDescription;
    }

    public String getLkLiRegdate() {
        return LkLiRegdate;
    }

    public void setLkLiRegdate(String LkLiRegdate) {
        this.LkLiRegdate = LkLiRegdate;
    }

    public String getLkLiPlayCount() {
        return LkLiPlayCount;
    }

    public void setLkLiPlayCount(String LkLiPlayCount) {
        this.LkLiPlayCount = LkLiPlayCount;
    }

    public String getLkLiisFavorite() {
        return LkLiisFavorite;
    }

    public void setLkLiisFavorite(String LkLiisFavorite) {
        this.LkLiisFavorite = LkLiisFavorite;
    }

    public String getLkLiavrate() {
        return LkLiavrate;
    }

    public void setLkLiavrate(String LkLiavrate) {
        this.LkLiavrate = LkLiavrate;
    }

    public String getLkLiownrate() {
        return LkLiownrate;
    }

    public void setLkLiownrate(String LkLiownrate) {
        this.LkLiownrate = LkLiownrate;
    }
}
