package com.velsavex.corephoto.view.b.b;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of photos.
 */
public class a {
    /** Folder name. */
    public String b;
    /** Folder path. */
    public String c;
    public List<b> d = new ArrayList<>();

    public a(String path, String name) {
        c = path;
        b = name;
    }

    public int a() {
        return d.size();
    }

    public b a(int i) {
        return d.get(i);
    }
}
