/*
 * Contract that launches a caller-built Intent as given and returns the result code and data
 * Intent wrapped in an ActivityResult.
 */
package app.result.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class ActivityResultPassthroughContract extends ResultContract {

    @Override 
    public Intent createIntent(Context context, Object obj) {
        return (Intent) obj;
    }

    @Override 
    public Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
