/*
 * Holds a listed item's id, name, HTML info and link in fields inherited from RMBaseObject, plus
 * its own category and icon path, which are exposed by getters.
 */
package de.jalmetix.utils;

import java.math.BigInteger;

/**
 * Informational class
 */
public class RowData extends RMBaseObject {
    private String mIconPath;
    private String mCategory;

    public RowData(BigInteger id, String name, String category, String iconPath, String htmlInfo, String link) {
        super(name);

        this.mID = id;
        this.mName = name;

        this.mHTMLInfo = htmlInfo;
        this.mLink = link;

        this.mCategory = category;
        this.mIconPath = iconPath;
    }

    public String getCategory() {
        return this.mCategory;
    }

    public String getIcon() {
        return this.mIconPath;
    }
}
