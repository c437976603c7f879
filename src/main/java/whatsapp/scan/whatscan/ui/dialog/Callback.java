/*
 * A ThemeCallback typed to LinearFrameBinding that adds no behaviour of its own.
 */
package whatsapp.scan.whatscan.ui.dialog;

import app.ui.binding.LinearFrameBinding;

import app.theme.ThemeCallback;

public class Callback implements ThemeCallback<LinearFrameBinding> {
}
