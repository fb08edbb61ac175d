/*
 * Holds the set of photo URLs for one picture, one string per size variant, filled by Jackson from
 * a JSON object and read back through plain getters. No field is validated or defaulted, so any
 * size missing from the payload stays null and callers must check before use.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so size variants added to the
 * payload do not break parsing; they are simply dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class XingPhotoUrlDto {
    @JsonProperty("large")
    private String large;
    @JsonProperty("maxi_thumb")
    private String maxi_thumb;
    @JsonProperty("medium_thumb")
    private String medium_thumb;
    @JsonProperty("mini_thumb")
    private String mini_thumb;
    @JsonProperty("size_1024x1024")
    private String size_1024x1024;
    @JsonProperty("size_128x128")
    private String size_128x128;
    @JsonProperty("size_192x192")
    private String size_192x192;
    @JsonProperty("size_256x256")
    private String size_256x256;
    @JsonProperty("size_32x32")
    private String size_32x32;
    @JsonProperty("size_48x48")
    private String size_48x48;
    @JsonProperty("size_64x64")
    private String size_64x64;
    @JsonProperty("size_96x96")
    private String size_96x96;
    @JsonProperty("size_original")
    private String size_original;
    @JsonProperty("thumb")
    private String thumb;

    /**
     * Getters return the stored string as is: null when the key was absent or null in the JSON.
     */
    public String getLarge() {
        return large;
    }

    public String getMaxi_thumb() {
        return maxi_thumb;
    }

    public String getMedium_thumb() {
        return medium_thumb;
    }

    public String getMini_thumb() {
        return mini_thumb;
    }

    public String getSize_1024x1024() {
        return size_1024x1024;
    }

    public String getSize_128x128() {
        return size_128x128;
    }

    public String getSize_192x192() {
        return size_192x192;
    }

    public String getSize_256x256() {
        return size_256x256;
    }

    public String getSize_32x32() {
        return size_32x32;
    }

    public String getSize_48x48() {
        return size_48x48;
    }

    public String getSize_64x64() {
        return size_64x64;
    }

    public String getSize_96x96() {
        return size_96x96;
    }

    public String getSize_original() {
        return size_original;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Setters let Jackson or a caller replace a single URL without touching the other sizes.
     */
    public void setLarge(String large) {
        this.large = large;
    }

    public void setMaxi_thumb(String maxi_thumb) {
        this.maxi_thumb = maxi_thumb;
    }

    public void setMedium_thumb(String medium_thumb) {
        this.medium_thumb = medium_thumb;
    }

    public void setMini_thumb(String mini_thumb) {
        this.mini_thumb = mini_thumb;
    }

    public void setSize_1024x1024(String size_1024x1024) {
        this.size_1024x1024 = size_1024x1024;
    }

    public void setSize_128x128(String size_128x128) {
        this.size_128x128 = size_128x128;
    }

    public void setSize_192x192(String size_192x192) {
        this.size_192x192 = size_192x192;
    }

    public void setSize_256x256(String size_256x256) {
        this.size_256x256 = size_256x256;
    }

    public void setSize_32x32(String size_32x32) {
        this.size_32x32 = size_32x32;
    }

    public void setSize_48x48(String size_48x48) {
        this.size_48x48 = size_48x48;
    }

    public void setSize_64x64(String size_64x64) {
        this.size_64x64 = size_64x64;
    }

    public void setSize_96x96(String size_96x96) {
        this.size_96x96 = size_96x96;
    }

    public void setSize_original(String size_original) {
        this.size_original = size_original;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
