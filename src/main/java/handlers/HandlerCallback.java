/*
 * Used as a Handler's callback for the controller: it sets the controller's ready flag and then
 * notifies its listener, if there is one.
 */
package handlers;

import android.os.Handler;
import android.os.Message;

import whatsapp.scan.whatscan.ui.handler.HandlerController;

/** Handles the controller's message 1 (the hide timer ran out): the controls are hidden. */
public final class HandlerCallback implements Handler.Callback {
    public final HandlerController controller;

    public HandlerCallback(HandlerController controller) {
        this.controller = controller;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false leaves every other message to the Handler's own handleMessage.
        if (message.what != 1) {
            return false;
        }
        // Set before the listener runs, so onRestart already sees the controller as ready.
        controller.ready = true;
        HandlerController.Callback callback = controller.listener;
        if (callback != null) {
            callback.onRestart();
        }
        return true;
    }
}
