package com.velsavex.photolib;

import com.velsavex.corephoto.BaseSplashScreen;

/**
 * Adds nothing to BaseSplashScreen; HomeBaseActivity maps MODE_SPLASH_SCREEN to this class.
 */
public class SplashScreen extends BaseSplashScreen {
}
