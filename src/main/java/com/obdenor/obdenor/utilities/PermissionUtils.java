/*
 * Caches whether the app holds fine-location permission and notification-policy access, in one
 * lazily created process-wide instance. Both flags are read from the system once, when the
 * instance is built, and also reported to CrashUtils. After that, only onRequestPermissionResult
 * changes them, so permission results must be forwarded there for the flags to stay current.
 */
package com.obdenor.obdenor.utilities;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public boolean pLocation;
    public boolean pNotPolicy;

    /**
     * Volatile so the double-checked locking in get publishes a fully built instance to other
     * threads.
     */
    private static volatile PermissionUtils mInstance = null;

    private PermissionUtils(@NonNull Context context) {
        checkPermissions(context);
    }

    private void checkPermissions(@NonNull Context context) {

        pLocation = PackageManager.PERMISSION_GRANTED == ContextCompat
                .checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                );

        // Notification-policy access is checked only on API 23 and above. On older versions the
        // flag is set to true so callers never wait for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            pNotPolicy = notificationManager.isNotificationPolicyAccessGranted();
            CrashUtils.setBool("pNotPolicy" , pNotPolicy);
        } else {
            pNotPolicy = true;
        }
        CrashUtils.setBool("pLocation" , pLocation);

    }

    /**
     * Only the context given on the first call is used. Later calls return the cached instance and
     * ignore their argument.
     */
    public static PermissionUtils get(@NonNull Context context) {

        if(mInstance == null) {

            synchronized (PermissionUtils.class) {

                if(mInstance == null) {
                    mInstance = new PermissionUtils(context);
                }
            }
        }

        return mInstance;
    }


    /**
     * permissions and grantResults are parallel arrays, entry i answering permission i, so
     * grantResults must be at least as long as permissions. Permissions other than the two tracked
     * ones are ignored.
     */
    public void onRequestPermissionResult(@NonNull String[] permissions, int[] grantResults) {
        for(int i=0; i < permissions.length; i++) {

            switch (permissions[i]) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    pLocation = (PackageManager.PERMISSION_GRANTED == grantResults[i]);
                    break;
                case Manifest.permission.ACCESS_NOTIFICATION_POLICY:
                    pNotPolicy = (PackageManager.PERMISSION_GRANTED == grantResults[i]);
                    break;
            }
        }
    }
}
