// Stand-in for CymChad's BaseRecyclerViewAdapterHelper (SectionEntity), which no registry serves.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * An entry of a sectioned list: either a header (with its title) or an item.
 */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public String header;

    /**
     * Unlike the library, there is no field t and no SectionEntity(T) constructor to hold the
     * item.
     */
    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }
}
