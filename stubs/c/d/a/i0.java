/*
 * Stand-in for the permission check c.d.a.i0 of an outside library that no registry serves:
 * whether a permission is granted. All-files access is read as Environment.isExternalStorageManager()
 * reads it, from the app op (else the permission); before Android 11, by the write permission.
 */
package c.d.a;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

public class i0 {
    public static boolean f(Context context, String permission) {
        if (permission.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
            if (Build.VERSION.SDK_INT >= 30) {
                int mode = context.getSystemService(AppOpsManager.class)
                        .unsafeCheckOpNoThrow("android:manage_external_storage", Process.myUid(), context.getPackageName());
                if (mode != AppOpsManager.MODE_DEFAULT) {
                    return mode == AppOpsManager.MODE_ALLOWED;
                }
            } else {
                permission = "android.permission.WRITE_EXTERNAL_STORAGE";
            }
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
