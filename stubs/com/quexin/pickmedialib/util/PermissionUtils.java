/*
 * Stand-in for com.quexin.pickmedialib (see ../MediaModel.java): asks for a permission with the
 * platform's own request (all-files access through its settings page), then calls back once it is
 * granted.
 */
package com.quexin.pickmedialib.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import c.d.a.i0;

public class PermissionUtils {

    public interface Callback {
        void onGranted();
    }

    public static void request(FragmentActivity activity, String reason, Callback callback, String... permissions) {
        if (granted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
    }

    static boolean granted(android.content.Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!i0.f(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        Callback callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
            } else if (Build.VERSION.SDK_INT >= 30 && permissions[0].equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName())), 1);
            } else {
                requestPermissions(permissions[0].equals("android.permission.MANAGE_EXTERNAL_STORAGE")
                        ? new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"} : permissions, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            done();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            done();
        }

        private void done() {
            if (granted(requireContext(), permissions)) {
                callback.onGranted();
            }
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
