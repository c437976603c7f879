package app.keys;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import video.preview.VideoSource;

/**
 * One status file: a recent status listed from WhatsApp's status folder (or the granted document tree),
 * or a copy saved by the app. It is handed to the previews as a {@link VideoSource}.
 */
public class StatusItem implements VideoSource {
    /** File path; empty for entries of a document tree, which only have a uri. */
    public String path;
    /** The type of the file: its kind (StatusFileUtils.getFileType) for files, its mime type for document entries. */
    public String fileType;
    public String fileName;
    public long lastModified;
    public Uri uri;
    /** A copy of this status is in the app's save folder. */
    public boolean saved;
    /** Chosen in the list's select mode. */
    public boolean isSelect;

    public StatusItem() {
    }

    protected StatusItem(Parcel in) {
        path = in.readString();
        fileType = in.readString();
        fileName = in.readString();
        lastModified = in.readLong();
        uri = in.readParcelable(Uri.class.getClassLoader());
        saved = in.readByte() != 0;
        isSelect = in.readByte() != 0;
    }

    /** The recorded type as given (a mime type for document entries). */
    public String getLabel() {
        return fileType;
    }

    /** The kind of the file (the part of a mime type before its slash), which the status tabs sort by. */
    public String getDisplayName() {
        if (fileType == null) {
            return null;
        }
        int slash = fileType.indexOf('/');
        return slash < 0 ? fileType : fileType.substring(0, slash);
    }

    @Override
    public Uri getFileUriPath(Context context) {
        return uri;
    }

    @Override
    public String getVideoPreviewName() {
        return fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(fileType);
        dest.writeString(fileName);
        dest.writeLong(lastModified);
        dest.writeParcelable(uri, flags);
        dest.writeByte((byte) (saved ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public static final Parcelable.Creator<StatusItem> CREATOR = new Parcelable.Creator<StatusItem>() {
        @Override
        public StatusItem createFromParcel(Parcel in) {
            return new StatusItem(in);
        }

        @Override
        public StatusItem[] newArray(int size) {
            return new StatusItem[size];
        }
    };
}
