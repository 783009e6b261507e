/*
 * Checks storage write permission for an activity and requests it when needed. It returns true at
 * once when the permission is held or the device runs API R or later. Otherwise it decides whether
 * to explain the request first, then fires one request for write and read access together, and
 * returns false. Callers must therefore treat false as "pending" and act on the permission result
 * callback, not on this return value.
 */
package com.brinerex.utils;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brinerex.R;

import java.lang.reflect.InvocationTargetException;

public class PermissionUtil {

    public static boolean checkStoragePermission(Activity activity)
    {
        int permissionCheckStorage = ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE);

        // From API R up, true is returned whatever the check gave, so no request is ever made on
        // those versions.
        if(permissionCheckStorage == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            return true;
        }
        // Defaults to false, which sends the system request straight away with no dialog.
        boolean showRationale = false;

        boolean skipRationale = false;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU   &&   TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            skipRationale = true;
            showRationale = false;
        }
        if(!skipRationale   &&   Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2)
        {
            showRationale = activity.shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE);
        }
        else   if(!skipRationale   &&   Build.VERSION.SDK_INT == Build.VERSION_CODES.S)
        {
            try
            {
                showRationale = (Boolean)PackageManager.class
                        .getMethod("shouldShowRequestPermissionRationale", String.class)
                        .invoke(activity.getApplication().getPackageManager(), WRITE_EXTERNAL_STORAGE);
            }
            catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e)
            {
                // Any reflection failure falls back to the activity's own rationale check, so
                // showRationale is still set.
                showRationale = activity.shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE);
            }
        }
        else if(!skipRationale)
        {
            showRationale = activity.shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE);
        }

        // When showRationale is true, a dialog explains the need first and the request is sent
        // only after OK. Cancel sends nothing and the method still returns false.
        if(showRationale)
        {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.storage_permission_rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            // The dialog is dismissed before requesting, so the system prompt does
                            // not appear over it.
                            ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 0);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
        else
        {
            // Both request paths use request code 0, so the activity's result callback must match
            // on 0 to pick out this request.
            ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 0);
        }

        // False is returned even when a request was just sent, because the grant only arrives
        // later in the result callback.
        return false;
    }
    
}
