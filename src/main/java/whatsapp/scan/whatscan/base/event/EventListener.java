package whatsapp.scan.whatscan.base.event;

import android.content.Intent;

/** Receives the events that it was registered for with {@link Event#register}. */
public interface EventListener {

    void onActivityEvent(String name, Intent data);
}
