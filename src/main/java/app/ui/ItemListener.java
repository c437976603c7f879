/*
 * Receives notice when a delivery context is added or changes state.
 */
package app.ui;

import app.transport.DeliveryContext;

public interface ItemListener {
    void onItemAdded(DeliveryContext image, int i);

    void onItemStateChanged(DeliveryContext image, int i, boolean z);
}
