/*
 * Checks a set of permissions and either calls back at once or asks the system. In the second case
 * the callback is kept until the owning activity forwards its onRequestPermissionsResult here,
 * where it fires once and is cleared.
 */
package com.e5e.fjdxsl.Utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** 权限申请：全部已授予时直接回调，否则向系统申请并保留回调 **/
public class PermissionManager {

    public interface PermissionCallback {
        public void onGranted();

        public void onDenied();
    }

    private Activity activity;
    /**
     * Holds only one pending request; a second request made before the answer replaces the first
     * callback.
     */
    private PermissionCallback callback;

    public PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionCallback callback) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                this.callback = callback;
                // Requests the whole array, including permissions that are already granted.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        callback.onGranted();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores a result when nothing is pending, such as a repeat delivery; requestCode is not
        // compared.
        if (callback == null)
            return;
        // An empty result array, which the system delivers when the request is interrupted, counts
        // as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults)
            granted &= result == PackageManager.PERMISSION_GRANTED;
        if (granted)
            callback.onGranted();
        else
            callback.onDenied();
        callback = null;
    }
}
