package whatsapp.scan.whatscan.ui.dialog;

import app.ui.binding.LinearFrameBinding;

import callbacks.Updater;

public class Callback implements Updater<LinearFrameBinding> {
}
