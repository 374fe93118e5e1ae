package com.welvalix.livewallpaperfree.entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.facebook.ads.NativeAd;

/**
 * One entry of a wallpaper page: a wallpaper, or a header entry holding a native ad.
 * Sorts by times, oldest first.
 */
public class WallpaperAdEntity extends SectionEntity implements Comparable<WallpaperAdEntity> {

    private String imageUrl;
    private int downloads;
    private int love;
    private int locked;
    private long times;
    private Boolean video;
    /**
     * Set only on header entries that carry a loaded ad; the ad is not serialized.
     */
    private transient NativeAd faceBookAd;

    public WallpaperAdEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public Boolean getVideo() {
        return video;
    }

    public void setVideo(Boolean video) {
        this.video = video;
    }

    public NativeAd getFaceBookAd() {
        return faceBookAd;
    }

    public void setFaceBookAd(NativeAd faceBookAd) {
        this.faceBookAd = faceBookAd;
    }

    @Override
    public int compareTo(WallpaperAdEntity other) {
        return Long.compare(times, other.times);
    }

}
