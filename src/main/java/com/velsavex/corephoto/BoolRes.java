/*
 * Holds one boolean resource ID, legal, equal to 0x7f060000.
 */
package com.velsavex.corephoto;

public final class BoolRes {

	public static final int legal = 2131099648;

}
