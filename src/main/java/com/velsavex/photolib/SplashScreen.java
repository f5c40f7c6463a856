package com.velsavex.photolib;

import com.velsavex.corephoto.BaseSplashScreen;

/**
 * Adds nothing to BaseSplashScreen; HomeBaseActivity maps id 302 to this class.
 */
public class SplashScreen extends BaseSplashScreen {
}
