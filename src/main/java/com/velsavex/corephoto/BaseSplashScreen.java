/*
 * Lets a camera screen start only once the CAMERA permission is held: if it is already granted,
 * the target starts at once; otherwise the system asks. A refusal or an empty answer shows a
 * dialog that back cannot dismiss. OK asks again and cancel finishes. The target is the Class
 * stored in the SplashScreen extra.
 */
package com.velsavex.corephoto;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Splash before a camera: once the camera may be used, starts the camera class given in the
 * "SplashScreen" extra and finishes. A refusal is explained; asked again or left.
 */
public class BaseSplashScreen extends AppCompatActivity {
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.splash_camera);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            goCamera();
        } else {
            requestCamera();
        }
    }

    private void requestCamera() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
    }

    /**
     * requestCode is not checked because this screen makes only the camera request. An empty
     * grantResults, as when the request is interrupted, counts as a refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            goCamera();
        } else {
            new AlertDialog.Builder(this).setTitle(StringRes.permission_request)
                    .setMessage(StringRes.permission_request_camera)
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestCamera();
                        }
                    }).show();
        }
    }

    private void goCamera() {
        // The extra must hold an activity Class. Finishing afterwards takes the splash off the
        // back stack, so back from the camera does not return here.
        startActivity(new Intent(this, (Class) getIntent().getSerializableExtra("SplashScreen")));
        finish();
    }
}
