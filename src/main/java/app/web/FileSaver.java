/*
 * Strategy for writing a byte array to a named download file and returning the resulting File.
 */
package app.web;

import android.content.Context;

import java.io.File;

public interface FileSaver {
    File saveFile(Context context, String fileName, byte[] fileData) throws Exception;
}
