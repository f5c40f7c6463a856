/*
 * Holds the single XML resource ID, preferences, equal to 0x7f050000.
 */
package com.velsavex.corephoto;

public final class XmlRes {

    public static final int preferences = 2131034112;
}
