/*
 * Row object for UN_LOCK_VIDEO_ENTITY: a nullable id key and a URL, both public and mutable.
 */
package com.welvalix.livewallpaperfree.core.entity;

public class UnLockVideoEntity {
    public  Long id;
    public  String unLockUrl;

    public UnLockVideoEntity() {
    }

    public UnLockVideoEntity(Long id, String unLockUrl) {
        this.id = id;
        this.unLockUrl = unLockUrl;
    }

}
