package statusfiles;

import java.io.File;
import java.io.FileFilter;

/** Takes the media files of a status folder: its regular files, less hidden ones such as .nomedia. */
public class MediaFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile() && !file.getName().startsWith(".");
    }
}
