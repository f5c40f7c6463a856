// Stand-in for the GDT ad SDK (com.qq.e.ads), which no registry serves: the banner size GdtView asks for.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
