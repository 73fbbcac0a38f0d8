/*
 * Wraps an Activity to check and request storage write and read access, one permission at a time.
 * Check asks for write first and asks for read only once write is granted, so the request code
 * sent back to the Activity names a single permission. PermissionResult takes that code and
 * requests the same permission again if it was denied.
 */
package com.priroto.hijabcouplebridalphotoeditor.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class CheckPermission {
    /**
     * The two codes must stay distinct, since PermissionResult switches on them to pick the
     * permission to re-check.
     */
    private static final int PERMISSION_STORAGE_READ = 201;
    private static final int PERMISSION_STORAGE_WRITE = 202;

    private Activity mActivity;

    public CheckPermission(Activity activity){
        this.mActivity = activity;
    }

    /**
     * Returns true only when both permissions are granted; otherwise it starts a single request
     * and returns false, so callers should call it again after the result arrives, as one call
     * never asks for both.
     */
    public boolean Check(){
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE_WRITE);
            return false;
        } else if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_STORAGE_READ);
            return false;
        }
        return true;
    }

    /**
     * Intended for the permission result callback; a denied permission is requested again with the
     * same code while the system still asks the user, and unknown codes are ignored.
     */
    public void PermissionResult(int requestcode){
        int Permission;
        switch (requestcode) {
            case PERMISSION_STORAGE_READ:
                Permission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
                // Nothing reports the outcome back, so the caller learns whether access was
                // granted only by calling Check again.
                if (Permission == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_STORAGE_READ);
                }
                break;

            case PERMISSION_STORAGE_WRITE:
                Permission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (Permission == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE_WRITE);
                }
                break;
        }
    }
}
