package activitystate

import android.app.Activity

/** The activity last created or resumed, as the Flutter bridge's lifecycle callbacks record it. */
var currentActivity: Activity? = null
