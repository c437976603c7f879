package viewbinding;

import androidx.viewbinding.ViewBinding;

/** The one binder type that every view-binding class of the app implements. */
public interface ViewBinder extends ViewBinding {
}
