/*
 * Wraps one kept file record as a row of the deleted-media list and as a video source for preview.
 * The list type picks the row layout through getItemType, and the file name serves as the item's
 * key. The alias fields all point to the same record and name. Only the record, the type and the
 * saved flag go into a Parcel, so the selection is lost on the way.
 */
package whatsapp.scan.whatscan.bean;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

import video.preview.VideoSource;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.FileUtils;

// 已删除媒体列表的一项：保留下来的文件记录、列表中的类型（0 图片 1 视频 2 语音 3 GIF 4 贴纸 5 其他文件）和选择、保存状态
public class WhatsDeleteMediaBean implements MultiItemEntity, VideoSource {
    public final DownloadFileEntity media;
    // 调用方对同一条文件记录用的其他名字
    public final DownloadFileEntity downloadFile;
    public final DownloadFileEntity fileEntity;
    public final DownloadFileEntity downloadFileEntity;
    public final DownloadFileEntity info;
    public final DownloadFileEntity mediaInfo;

    // 文件名，也是播放器和预览页用来认出这一项的键
    public final String name;
    // 调用方对同一个文件名用的其他名字
    public final String key;
    public final String previewName;
    public final String mediaKey;
    public final String fileName;

    public final int itemType;
    /**
     * Copied from the record's download time when the bean is built.
     */
    public final long time;
    public boolean downloaded;// 是否已保存到保存目录
    public boolean selected;

    public WhatsDeleteMediaBean(DownloadFileEntity media, int itemType) {
        this.media = media;
        this.downloadFile = media;
        this.fileEntity = media;
        this.downloadFileEntity = media;
        this.info = media;
        this.mediaInfo = media;
        // media must not be null. Its file name becomes the name and every alias of it below.
        this.name = media.fileName;
        this.key = name;
        this.previewName = name;
        this.mediaKey = name;
        this.fileName = name;
        this.itemType = itemType;
        this.time = media.fileDownloadTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public Uri getFileUriPath(Context context) {
        return FileUtils.getProviderUri(context, new File(media.filePath));
    }

    @Override
    public String getVideoPreviewName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order that createFromParcel reads: record, type, saved flag.
        // Changing one side alone breaks unparcelling.
        dest.writeParcelable(media, flags);
        dest.writeInt(itemType);
        dest.writeInt(downloaded ? 1 : 0);
    }

    public static final Parcelable.Creator<WhatsDeleteMediaBean> CREATOR = new Parcelable.Creator<WhatsDeleteMediaBean>() {
        @Override
        public WhatsDeleteMediaBean createFromParcel(Parcel source) {
            DownloadFileEntity media = source.readParcelable(DownloadFileEntity.class.getClassLoader());
            // The constructor rebuilds the aliases, name and time from the record, so only the
            // type and the saved flag are read; selected starts false.
            WhatsDeleteMediaBean bean = new WhatsDeleteMediaBean(media, source.readInt());
            bean.downloaded = source.readInt() == 1;
            return bean;
        }

        @Override
        public WhatsDeleteMediaBean[] newArray(int size) {
            return new WhatsDeleteMediaBean[size];
        }
    };
}
