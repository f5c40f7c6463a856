/*
 * Holds one media-store folder's path, display name and photos, in the order added. The list
 * starts empty and callers fill it; getCount and getPhoto read it.
 */
package com.velsavex.corephoto.view.b.b;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of photos.
 */
public class PhotoFolder {
    /** Folder name. */
    public String name;
    /** Folder path. */
    public String path;
    public List<PhotoItem> photos = new ArrayList<>();

    public PhotoFolder(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public int getCount() {
        return photos.size();
    }

    public PhotoItem getPhoto(int i) {
        return photos.get(i);
    }
}
