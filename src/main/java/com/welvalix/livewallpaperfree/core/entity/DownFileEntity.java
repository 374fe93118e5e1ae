/*
 * Mutable record for one row of DownFileEntityDao's table. MyDownFileActivity loads these rows,
 * builds preview items from fileName, love, downloads and locked, and uses isLongClick as the
 * edit-mode flag and isDelete as the marked-for-deletion flag.
 */
package com.welvalix.livewallpaperfree.core.entity;

public class DownFileEntity {
    public  Long id;
    public  String fileName;
    public  String filePath;
    public  int fileType;
    public  boolean isDelete;
    public  boolean isLongClick;
    public  int love;
    public  int downloads;
    public  long times;
    public  int locked;

    /**
     * Leaves every field at its Java default: null id and strings, zero numbers, and both flags
     * false.
     */
    public DownFileEntity() {
    }

    /**
     * Arguments in DownFileEntityDao's column order; a null id lets the database assign the row id.
     */
    public DownFileEntity(Long id, String fileName, String filePath, int fileType, boolean isDelete,
                          boolean isLongClick, int love, int downloads, long times, int locked) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileType = fileType;
        this.isDelete = isDelete;
        this.isLongClick = isLongClick;
        this.love = love;
        this.downloads = downloads;
        this.times = times;
        this.locked = locked;
    }

}
