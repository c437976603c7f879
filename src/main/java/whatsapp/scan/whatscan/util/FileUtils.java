/*
 * Static helpers for files on the device. They copy one file into a directory, unpack a zip
 * archive into a directory, and delete single files or whole trees. They also build content or
 * file URIs, create named folders under the app's private files directory, and open a file in
 * another app. openFile ties the pieces together: it gets a URI from getFileUri and picks a MIME
 * type by matching the end of the file name against MIME_TYPES. When the chosen type equals a
 * fixed decoded value it asks the content resolver instead, then starts a viewing activity. The
 * only shared state is the two DecimalFormat fields and the MIME table, so the methods need no
 * call order.
 */
package whatsapp.scan.whatscan.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import collections.CollectionUtils;
import crash.CrashReporter;
import strings.StringDecoder;

public class FileUtils {

    /**
     * Shared, mutable DecimalFormat instances whose patterns come from StringDecoder.
     * DecimalFormat is not thread-safe, so threads that format with the same instance at the same
     * time can corrupt each other's output.
     */
    public static DecimalFormat sizeFormat = new DecimalFormat(StringDecoder.decode("", ""));
    public static DecimalFormat numberFormat = new DecimalFormat(StringDecoder.decode("", ""));

    /**
     * Tests the path against a fixed chain of prefixes and returns the label paired with the first
     * one that matches. Order matters: an earlier prefix that also begins a later, longer one
     * wins. A null path throws from startsWith.
     */
    public static String getPrefixLabel(String path){

        // Stays empty when no prefix matches, so callers get an empty label rather than null.
        String label="";

        if(path.startsWith(StringDecoder.decode("", "")))
            label=StringDecoder.decode("", "");
        else if(path.startsWith(StringDecoder.decode("", "")))
            label=StringDecoder.decode("", "");
        else if(path.startsWith(StringDecoder.decode("", "")))
            label=StringDecoder.decode("", "");
        else if(path.startsWith(StringDecoder.decode("", "")))
            label=StringDecoder.decode("", "");
        else if(path.startsWith(StringDecoder.decode("", "")))
            label=StringDecoder.decode("", "");
        else if(path.startsWith(StringDecoder.decode("", "")))
            label=StringDecoder.decode("", "");
        else if(path.startsWith(StringDecoder.decode("", "")))
            label=StringDecoder.decode("", "");
        else if(path.startsWith(StringDecoder.decode("", "")))
            label=StringDecoder.decode("", "");
        else if(path.startsWith(StringDecoder.decode("", "")))
            label=StringDecoder.decode("", "");
        else if(path.startsWith(StringDecoder.decode("", "")))
            label=StringDecoder.decode("", "");
        else if(path.startsWith(StringDecoder.decode("", "")))
            label=StringDecoder.decode("", "");
        else if(path.startsWith(StringDecoder.decode("", "")))
            label=StringDecoder.decode("", "");
        else if(path.startsWith(StringDecoder.decode("", "")))
            label=StringDecoder.decode("", "");
        return label;
    }
    /**
     * 复制单个文件
     * @param oldPath String 原文件路径
     * @param newPath String 目标目录路径
     * @return boolean
     */
    public static boolean copyFile(String oldPath, String newPath) {
        // newPath names a directory, not the target file. Only an existing regular file is copied;
        // a missing source or a directory returns false without touching the destination.
        File oldFile = new File(oldPath);
        File file = new File(newPath);
        if(oldFile.exists() && !oldFile.isDirectory()){ // 文件存在时
            // Creates the whole destination chain. The result is unchecked, so a failure shows up
            // later as an IOException from FileOutputStream and a false return.
            if(!file.exists()){
                file.mkdirs();
            }

            FileInputStream inStream = null; // 读入原文件
            FileOutputStream fs = null;
            try {
                inStream = new FileInputStream(oldFile);
                // The copy keeps the source's name, e.g. copying /a/b.txt into /c produces
                // /c/b.txt.
                File newfile=new File(newPath + File.separator + oldFile.getName());
                // An existing target is removed and recreated, so the copy always overwrites
                // rather than appends.
                if(newfile.exists()){
                 newfile.delete();
                  newfile.createNewFile();
                }
                fs = new FileOutputStream(newfile);
                // Reads in 1 KB chunks and writes only byteRead bytes, because the last chunk is
                // usually short: a 2500-byte file goes out as 1024, 1024 and 452.
                byte[] buffer = new byte[1024];
                int byteRead = 0;
                while((byteRead = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteRead);
                }
                fs.flush();
                // The finally block still runs after this return, so both streams are closed on
                // success as well as failure. Close errors are only printed and never change the
                // result.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    if (inStream != null) {
                        inStream.close();
                    }
                    if (fs != null) {
                        fs.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return false;
    }


    /**
     * 解压
     */
    public static boolean unzipFile(String archive, String destinationDirectory) {

        // Any exception, including a missing archive or a write error in the middle of an entry,
        // turns into false. Entries already written stay on disk.
        try {
            //解压前 检查目录是否存在
            File destinationDirectoryDir = new File(destinationDirectory).getCanonicalFile();
            if(!destinationDirectoryDir.exists()) {
                // mkdir creates only the last level; mkdirs is the fallback that also creates
                // missing parents. False is returned only when both fail.
                if(!destinationDirectoryDir.mkdir()) {
                    if(!destinationDirectoryDir.mkdirs()) {
                        return false;
                    }
                }
            }
            //解压
            ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(archive));
            try {
                ZipEntry zipEntry;
                byte[] buffer = new byte[8 * 1024];

                // Each getNextEntry call moves the stream to the start of that entry's data. Reads
                // then return -1 at the end of that entry, not at the end of the archive.
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    // Entry names are relative paths inside the archive and are resolved against
                    // the destination base.
                    File destinationFile = new File(destinationDirectoryDir, zipEntry.getName());
                    // 跳过会解压到目标目录之外的条目
                    if(!destinationFile.getCanonicalPath().startsWith(destinationDirectoryDir.getPath() + File.separator)) {
                        continue;
                    }
                    // On Unix-like systems such as Android, isHidden means the name starts with a
                    // dot, so dot files and dot directories in the archive are logged and not
                    // extracted.
                    if(destinationFile.isHidden()){
                        AppLogger.logDebug(StringDecoder.decode("", "")+destinationFile.getName());
                        continue;
                    }
                    AppLogger.logDebug(StringDecoder.decode("", "")+destinationFile.getName());
                    // Directory entries carry no data; the directory is created and the loop moves
                    // on.
                    if (zipEntry.isDirectory()) {
                        destinationFile.mkdirs();
                        continue;
                    }
                    // Archives may list a file before its directory entry, or omit that entry
                    // entirely, so parents are created here before the file is opened.
                    destinationFile.getParentFile().mkdirs();
                    FileOutputStream output = new FileOutputStream(destinationFile);

                    //关闭
                    try {
                        int bytesRead;
                        while ((bytesRead = zipInputStream.read(buffer)) != -1) {
                            output.write(buffer, 0, bytesRead);
                        }
                        output.flush();
                    } finally {
                        // The output is closed per entry even when a write throws. The exception
                        // then reaches the outer catch, which returns false.
                        output.close();
                    }
                }
            } finally {
                zipInputStream.close();
            }

            // Skipped entries, whether outside the base or hidden, do not affect this result.
            return true;
        }catch (Exception e){
            return false;
        }


    }

  /**
   * Deletes depth-first and returns true for every input, including null, a missing path or a
   * failed delete. The result carries no information about success.
   */
  public  static boolean deleteRecursively(File file)
  {
      // 要删除的文件不存在
      if (file == null || !file.exists())
      {

      }
      // 如果是文件，直接删除
      else if (file.isFile())
      {
          file.delete();
      }
      // 如果是目录
      else if (file.isDirectory())
      {
          // 首先删除目录下的所有文件
          File[] files = file.listFiles();
          // listFiles returns null when the directory cannot be read; children are then skipped,
          // and the final delete fails unless the directory is empty.
          if (files != null)
          {
              for (File f : files)
              {
                  // Children go first because File.delete on a non-empty directory fails.
                  deleteRecursively(f);
              }
          }
          // 再删除空目录
          file.delete();
      }
      return true;
  }



    /**
     * 删除文件夹以及目录下的文件
     * @param filePath 被删除目录的文件路径
     * @return  目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String filePath) {
        // Unlike deleteRecursively, this reports failure. It returns false when the path is not an
        // existing directory or when any deletion inside fails.
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        // Stops at the first failed child. Later entries and the directory itself are left in
        // place, and false is returned.
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++) {
            // Files go through deleteFile and subdirectories recurse. An entry that is neither
            // leaves flag unchanged and is not removed here, so the final delete then fails.
            if (files[i].isFile()) {
                //删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else if (files[i].isDirectory()) {
                //删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }

        if (!flag) return false;

        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 删除单个文件
     * @param filePath 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        // Returns false for a missing path or a directory, and true only when the file was
        // actually removed.
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
    /**
     * Rows of {suffix, MIME type}. openFile takes the first row whose suffix ends the lowercased
     * file name, so suffixes must be lowercase, and a longer suffix must come before a shorter one
     * it ends with. The last row's empty suffix ends every name, so it is the default type when
     * nothing earlier matches.
     */
    public static final String[][] MIME_TYPES = new String[][]{
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
            new String[]{"", StringDecoder.decode("", "")}
    };


    /**
     * 获取uri
     */
    public static Uri getFileUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String defaultText = SystemUtils.defaultText;
            String packageName;
            try {
                // Asking the package manager for this app's own package yields its package name.
                // On failure the name becomes empty and the authority is just the decoded suffix.
                packageName =context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            }catch (Exception exception){
                exception.printStackTrace();
                packageName="";

            }
            // The authority is the package name plus a decoded suffix and must match the provider
            // declared for this app.
            uri = FileProvider.getUriForFile(context,
                    packageName + StringDecoder.decode("", ""), file);
        }else{
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Uses a fixed decoded authority on every Android version, with no fallback to a file URI. The
     * file must lie under that provider's configured paths.
     */
    public static Uri getProviderUri(Context context,File file){
        Uri uri= FileProvider.getUriForFile(context,
                StringDecoder.decode("", ""), file);
        return uri;
    }

    /**
     * Builds the folder path by concatenating strings around the app's private files directory,
     * with name inserted as given. The File is returned whether or not creation succeeded, so
     * callers needing a usable folder should check isDirectory.
     */
    public static File getOrCreateSubDir(Context context, String name){
        File file=new File(context.getFilesDir()+StringDecoder.decode("", "")+name+ StringDecoder.decode("", ""));
        if (!file.exists() ) {
            // mkdirs is tried a second time when the first attempt did not leave a directory
            // behind.
            file.mkdirs();
          if(!file.isDirectory())  file.mkdirs();
        }
        return file;
    }

    public static void openFile(File file, Context context) {
        // A null or missing file only logs and shows a toast; no activity is started.
        if (file == null || !file.exists()) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            ToastUtils.showToastMessage(context, StringDecoder.decode("", ""), false);
            return;
        }
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.addCategory(StringDecoder.decode("", ""));
        // NEW_TASK lets this start from a non-Activity context; without it startActivity from such
        // a context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Grants the receiving app read access to the content URI from getFileUri, which it
            // could not otherwise open.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 读取权限
        }
        Uri uri = getFileUri(context,file);

        // get the mimetype
        String ext = file.getName();
        String type= "";
        // Example: "Photo.JPG" is lowercased to "photo.jpg" and matched against each row in order.
        // Because the last row's suffix is empty, type is always set from the table.
        for (String[] strArr : MIME_TYPES) {
            if (ext.toLowerCase().endsWith(strArr[0])) {
                type = strArr[1];
                break;
            }
        }
        // Only when the table's type equals this decoded value is the content resolver consulted.
        // Its answer replaces the type only if non-empty, and any failure keeps the table's type.
        if(StringDecoder.decode("", "").equals(type)){
            try {
                Uri contentUri = getFileUri(context,file);
                String resolvedType = context.getContentResolver().getType(contentUri);

                if(!TextUtils.isEmpty(resolvedType)){
                    type = resolvedType;
                }
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }
        try {
            AppLogger.logDebug(StringDecoder.decode("", "")+type);

            intent.setDataAndType(uri, type);
            // The matching activities are only logged. startActivity runs even when the list is
            // empty, in which case it typically throws ActivityNotFoundException.
            List<ResolveInfo> resInfoList =context. getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if(CollectionUtils.isNotEmpty(resInfoList)){
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.resolvePackageName;
                    AppLogger.logDebug(StringDecoder.decode("", "")+packageName);
                }
            }
            // Any failure here, such as no app handling the type, lands in the catch, which
            // reports it to CrashReporter and shows a toast.
            context.startActivity(intent);
            AppLogger.logDebug(StringDecoder.decode("", ""));
        } catch (Exception exception) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            CrashReporter.logException(exception);

            String suffix="";
            if(ext.contains(StringDecoder.decode("", ""))){
                // The suffix is the text after the last occurrence of the decoded marker in the
                // file name.
                suffix = ext.substring(ext.lastIndexOf(StringDecoder.decode("", ""))+1);
            }
            if(!TextUtils.isEmpty(suffix)) {
                suffix=suffix.toLowerCase();
                // the type-specific hint is only computed; a generic message is shown below
                String hint;
                // The branches are tested in order with contains, so a suffix that satisfies
                // several tests gets the first matching hint.
                if (suffix.contains(StringDecoder.decode("", ""))) {
                    hint = StringDecoder.decode("", "");
                } else if (suffix.contains(StringDecoder.decode("", ""))) {
                    hint = StringDecoder.decode("", "");
                } else if (suffix.contains(StringDecoder.decode("", ""))) {
                    hint = StringDecoder.decode("", "");
                } else if (suffix.contains(StringDecoder.decode("", ""))) {
                    hint = StringDecoder.decode("", "");
                } else if (suffix.contains(StringDecoder.decode("", "")) || suffix.contains(StringDecoder.decode("", ""))) {
                    hint = StringDecoder.decode("", "");
                } else if (suffix.contains(StringDecoder.decode("", ""))) {
                    hint = StringDecoder.decode("", "");
                }
            }
            ToastUtils.showToastMessage(context, StringDecoder.decode("", ""), false);
        }
    }

}
