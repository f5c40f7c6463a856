package com.velsavex.photolib;

import com.velsavex.corephoto.bj;

/**
 * Adds nothing to bj; HomeBaseActivity maps id 302 to this class.
 */
public class SplashScreen extends bj {
}
