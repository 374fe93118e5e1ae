/*
 * Plain mutable record for one row handled by CollectionEntityDao, with public fields and no
 * logic. The isDelete and isLongClick flags are columns of the row, next to the love and downloads
 * counters, the long times value and the int locked.
 */
package com.welvalix.livewallpaperfree.core.entity;

public class CollectionEntity {
    public  Long id;
    public  String fileUrl;
    public  int fileType;
    public  boolean isDelete;
    public  boolean isLongClick;
    public  int love;
    public  int downloads;
    public  long times;
    public  int locked;

    /**
     * Leaves every field at its Java default: null id and fileUrl, zeros, and both flags false.
     */
    public CollectionEntity() {
    }

    /**
     * Arguments in CollectionEntityDao's column order; a null id lets the database assign the row id.
     */
    public CollectionEntity(Long id, String fileUrl, int fileType, boolean isDelete,
                            boolean isLongClick, int love, int downloads, long times, int locked) {
        this.id = id;
        this.fileUrl = fileUrl;
        this.fileType = fileType;
        this.isDelete = isDelete;
        this.isLongClick = isLongClick;
        this.love = love;
        this.downloads = downloads;
        this.times = times;
        this.locked = locked;
    }

}
