/*
 * Contract that requests several runtime permissions at once and maps each permission name to
 * whether it was granted. getSynchronousResult skips the system dialog when nothing is requested
 * or every permission is already held. Otherwise the request is launched, and parseResult builds
 * the map from the returned name and grant-result arrays.
 */
package app.result.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

import java.util.Collections;
import java.util.HashMap;

import collection.ArrayBackedMap;
import collection.BaseArrayMap;

import androidx.core.content.ContextCompat;

public final class RequestMultiplePermissionsContract extends ResultContract {

    @Override 
    public Intent createIntent(Context context, Object obj) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", (String[]) obj);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object obj) {
        SynchronousResult synchronousResult;
        String[] permissions = (String[]) obj;
        // A null or empty request resolves at once with an empty map, so no dialog appears.
        if (permissions == null || permissions.length == 0) {
            return new SynchronousResult(Collections.emptyMap());
        }
        BaseArrayMap grantResults = new ArrayBackedMap<>();
        int allGranted = 1;
        for (String str : permissions) {
            // 0 is PackageManager.PERMISSION_GRANTED; any other value counts as denied.
            boolean granted = androidx.core.content.ContextCompat.checkSelfPermission(context, str) == 0;
            grantResults.put(str, Boolean.valueOf(granted));
            if (!granted) {
                allGranted = 0;
            }
        }
        // Example: with CAMERA held and RECORD_AUDIO not held, allGranted becomes 0 and null is
        // returned, so the dialog is launched for the whole array.
        if (allGranted != 0) {
            synchronousResult = new SynchronousResult(grantResults);
        } else {
            synchronousResult = null;
        }
        return synchronousResult;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // Any code other than RESULT_OK (-1) yields an empty map.
        if (resultCode != -1) {
            return Collections.emptyMap();
        }
        if (intent == null) {
            return Collections.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // Both arrays must be present; the names array sets the loop length and each name is
        // paired with the grant result at the same index.
        if (intArrayExtra != null && stringArrayExtra != null) {
            HashMap hashMap = new HashMap();
            int length = stringArrayExtra.length;
            for (int index = 0; index < length; index++) {
                // For example, names [CAMERA] with results [0] give {CAMERA=true}, and a result of
                // -1 (PERMISSION_DENIED) gives false.
                hashMap.put(stringArrayExtra[index], Boolean.valueOf(intArrayExtra[index] == 0));
            }
            return hashMap;
        }
        return Collections.emptyMap();
    }
}
