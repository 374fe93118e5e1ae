/*
 * Mutable record for one row of FirstDataEntityDao's table, with public fields and no logic.
 * Unlike the other entities it keeps a picid and a title and has no edit-mode flags.
 */
package com.welvalix.livewallpaperfree.core.entity;

public class FirstDataEntity {
    public  Long id;
    public  String picid;
    public  int love;
    public  int downloads;
    public  String title;
    public  long times;
    public  int locked;

    /**
     * Leaves every field at its Java default.
     */
    public FirstDataEntity() {
    }

    /**
     * Arguments in FirstDataEntityDao's column order; a null id lets the database assign the row id.
     */
    public FirstDataEntity(Long id, String picid, int love, int downloads, String title, long times,
                           int locked) {
        this.id = id;
        this.picid = picid;
        this.love = love;
        this.downloads = downloads;
        this.title = title;
        this.times = times;
        this.locked = locked;
    }

}
