package app.result.contract;

import androidx.activity.result.contract.ActivityResultContract;

/** An activity-result contract of the app: the activity's input and its parsed result. */
public abstract class ResultContract extends ActivityResultContract<Object, Object> {
}
