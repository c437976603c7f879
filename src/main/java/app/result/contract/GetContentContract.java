/*
 * Contract that opens a content picker for openable items of a given MIME type and returns the
 * chosen item's Uri.
 */
package app.result.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

public class GetContentContract extends ResultContract {

    @Override
    public Intent createIntent(Context context, Object obj) {
        return new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType((String) obj);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object obj) {
        // Null means no immediate result, so the picker is launched every time.
        return null;
    }

    @Override 
    public Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; a cancelled pick or a null Intent gives null.
        if (intent == null || resultCode != -1) {
            return null;
        }
        return intent.getData();
    }
}
