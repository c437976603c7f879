package statusfiles;

import java.io.File;
import java.io.FileFilter;

/** Takes the media files of a status folder: the image and video files. */
public class MediaFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file != null && file.isFile()
                && (StatusFileUtils.isImageFile(file.getName()) || StatusFileUtils.isVideoFile(file.getName()));
    }
}
