/*
 * Record of a file saved on the device: name, path, type label, suffix, source URL, save time,
 * origin code and size, plus spare extend fields. createFromFile builds one from a File and takes
 * the type from the name's suffix. The entity can cross component boundaries as a Parcelable or
 * through Java serialization. As a VideoSource it gives a video previewer a content URI and a
 * display name. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package whatsapp.scan.whatscan.db.entity;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import strings.StringDecoder;

import formatting.ErrorFormatter;

import java.io.File;
import java.io.Serializable;

import video.preview.VideoSource;

import whatsapp.scan.whatscan.util.FileUtils;

public class DownloadFileEntity implements BaseColumns, Serializable, Parcelable, VideoSource {

    public static final int DELETE_STATE_DELETE = 1;
    public static final int DELETE_STATE_DOWNLOAD = 0;

    private static final long serialVersionUID = 7275412776303771356L;
    public long id;

    public String fileName;
    public String filePath;
    public String fileType;//视频,图片,文件
    public String fileSuffix;//文件后缀
    public String downloadUrl;//下载的URL连接
    public long fileDownloadTime;//下载的时间

    /**
     * Holds whatever code the caller passed to createFromFile, normally FROM_DOWNLOAD or
     * FROM_DELETE; the value is not checked.
     */
    public int fileSourceFrom;// 文件来源
    public static final int FROM_DOWNLOAD = 0;// 来源于已下载的文件
    public static final int FROM_DELETE = 1;// 来源于被删除的文件

    public long fileSize;

    /**
     * createFromFile always sets fileType to one of these three labels.
     */
    public static final String FILE_TYPE_IMG = StringDecoder.decode("", "");
    public static final String FILE_TYPE_VIDEO = StringDecoder.decode("", "");
    public static final String FILE_TYPE_DOCUMENT = StringDecoder.decode("", "");


    /**
     * Returns a new entity filled from the file, the caller's URL and the caller's origin code; no
     * database id is assigned here.
     */
    public static DownloadFileEntity createFromFile(File file, String url, int fileSourceFrom) {
        DownloadFileEntity downloadFileEntity = new DownloadFileEntity();
        downloadFileEntity.fileName = file.getName();
        downloadFileEntity.filePath = file.getAbsolutePath();
        // Looks for the last occurrence of a decoded separator; substring starts at that index, so
        // the suffix includes the separator, and a name without it leaves the suffix empty.
        int lastIndex = file.getName().lastIndexOf(StringDecoder.decode("", ""));
        String suffix = "";
        if (lastIndex != -1) {
            suffix = file.getName().substring(lastIndex);
        }
        // String.equals makes matching case-sensitive: five suffixes map to the image label, one
        // maps to the video label, and any other value falls through to the document label.
        if (suffix.equals(StringDecoder.decode("", ""))
                || suffix.equals(StringDecoder.decode("", ""))
                || suffix.equals(StringDecoder.decode("", ""))
                || suffix.equals(StringDecoder.decode("", ""))
                || suffix.equals(StringDecoder.decode("", ""))
        ) {
            downloadFileEntity.fileType = FILE_TYPE_IMG;
        } else if (suffix.equals(StringDecoder.decode("", ""))) {
            downloadFileEntity.fileType = FILE_TYPE_VIDEO;
        } else {
            downloadFileEntity.fileType = FILE_TYPE_DOCUMENT;
        }

        downloadFileEntity.downloadUrl = url;
        downloadFileEntity.fileSuffix = suffix;
        // The save time is the moment of this call, not the file's modification time.
        downloadFileEntity.fileDownloadTime = System.currentTimeMillis();
        downloadFileEntity.fileSourceFrom = fileSourceFrom;
        // File.length() returns 0 for a missing file, so a bad path gives size 0 rather than an
        // error.
        downloadFileEntity.fileSize = file.length();
        return downloadFileEntity;
    }

    public String extend1;
    public String extend2;
    public String extend3;
    public int extendInt1;
    public int extendInt2;
    public int extendInt3;
    public String extendJson;

    //用于标记是否被选中
    public transient boolean isSelect = false;

    /**
     * Used by createFromFile; every field keeps its default until it is set.
     */
    public DownloadFileEntity() {

    }

    @Override
    public Uri getFileUriPath(Context context) {
        // new File(filePath) throws NullPointerException when filePath is null, so this needs an
        // entity whose path is set.
        return FileUtils.getProviderUri(context, new File(filePath));
    }

    @Override
    public String getVideoPreviewName() {
        return fileName;
    }

    @Override
    public String toString() {
        // Leaves out id, downloadUrl, fileSize and the int extend fields; fileSourceFrom is
        // written through ErrorFormatter.
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(fileName);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        sb.append(filePath);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        sb.append(fileType);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        sb.append(fileSuffix);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        sb.append(fileDownloadTime);
        sb.append(StringDecoder.decode("", ""));
        ErrorFormatter.append(sb, fileSourceFrom, "", "");
        sb.append(extend1);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        sb.append(extend2);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        sb.append(extend3);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        sb.append(extendJson);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. The Parcel constructor reads the same sixteen
        // fields in the same order, so adding or moving a field means changing both places, or
        // every later field is read wrongly. isSelect is not written, so an unparceled copy has it
        // false.
        dest.writeLong(this.id);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeString(this.fileType);
        dest.writeString(this.fileSuffix);
        dest.writeString(this.downloadUrl);
        dest.writeLong(this.fileDownloadTime);
        dest.writeInt(this.fileSourceFrom);
        dest.writeLong(this.fileSize);
        dest.writeString(this.extend1);
        dest.writeString(this.extend2);
        dest.writeString(this.extend3);
        dest.writeInt(this.extendInt1);
        dest.writeInt(this.extendInt2);
        dest.writeInt(this.extendInt3);
        dest.writeString(this.extendJson);
    }

    /**
     * Mirrors writeToParcel field for field and type for type.
     */
    public DownloadFileEntity(Parcel in) {
        this.id = in.readLong();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.fileType = in.readString();
        this.fileSuffix = in.readString();
        this.downloadUrl = in.readString();
        this.fileDownloadTime = in.readLong();
        this.fileSourceFrom = in.readInt();
        this.fileSize = in.readLong();
        this.extend1 = in.readString();
        this.extend2 = in.readString();
        this.extend3 = in.readString();
        this.extendInt1 = in.readInt();
        this.extendInt2 = in.readInt();
        this.extendInt3 = in.readInt();
        this.extendJson = in.readString();
    }

    /**
     * Android finds this object through the field name CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<DownloadFileEntity> CREATOR = new Parcelable.Creator<DownloadFileEntity>() {
        @Override
        public DownloadFileEntity createFromParcel(Parcel source) {
            return new DownloadFileEntity(source);
        }

        @Override
        public DownloadFileEntity[] newArray(int size) {
            return new DownloadFileEntity[size];
        }
    };
}
