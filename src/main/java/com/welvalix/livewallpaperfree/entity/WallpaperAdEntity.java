/*
 * Adds only an ordering to WallpaperEntity. Long.compare cannot overflow the way subtracting two
 * long times can, and equal times compare as 0, so Collections.sort, which is stable, keeps their
 * earlier order.
 */
package com.welvalix.livewallpaperfree.entity;

/**
 * One entry of a wallpaper page: a wallpaper, or a header entry holding a native ad.
 * Sorts by times, oldest first.
 */
public class WallpaperAdEntity extends WallpaperEntity implements Comparable<WallpaperAdEntity> {

    public WallpaperAdEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    @Override
    public int compareTo(WallpaperAdEntity other) {
        return Long.compare(getTimes(), other.getTimes());
    }

}
