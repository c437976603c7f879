/*
 * Static helpers for saving statuses: they check and request storage access, classify media files
 * by name suffix, copy selected statuses into an app-owned save folder, list and delete saved
 * copies, and share a file. The folder from getSaveDirectory links the rest: copyFiles writes into
 * it, listSavedStatuses reads it back newest first, and deleteFiles removes entries by path. From
 * API 30 on, access is judged by persisted tree-uri grants matched by folder name rather than by a
 * runtime permission.
 */
package statusfiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import collections.CollectionUtils;

import app.keys.StatusItem;

import video.preview.VideoSource;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import strings.StringDecoder;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import androidx.documentfile.provider.DocumentFile;

import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.SystemUtils;

public class StatusFileUtils
{
	public static final String appFolderName = StringDecoder.decode("", "");
	
	public static final HashMap<String, Uri> uriCache = new HashMap<>();
	
	/**
	 * Returns false for an empty or null-checked-empty list; otherwise it starts true and stays
	 * true only while each saved item with a path exists and is deleted. Items not saved or
	 * without a path are skipped without changing the result; e.g. one unsaved item plus one saved
	 * file that deletes gives true, while a saved path no longer on disk gives false.
	 */
	public static boolean deleteFiles(List<StatusItem> list)
	{
		boolean isEmpty = CollectionUtils.isEmpty(list);
		boolean anyFilesDeleted = false;
		
		if(isEmpty)
		{
			anyFilesDeleted = false;
		}
		else
		{
			anyFilesDeleted = true;
			for(StatusItem items: list)
			{
				if(!items.saved || TextUtils.isEmpty(items.path))
				{
					continue;
				}
				
				File file = new File(items.path);
				if(!file.exists())
				{
					anyFilesDeleted = false;
				}
				else
				{
					// The &= keeps any earlier failure, so one failed delete makes the result
					// false while later files are still tried.
					anyFilesDeleted &= file.delete();
				}
			}
		}
		return anyFilesDeleted;
	}
	
	/**
	 * Copies each item's content uri into the save folder under its fileName, replacing an
	 * existing file of that name. Each item's saved flag records its own outcome; the return is
	 * true only for a non-empty list where every copy succeeded.
	 */
	public static boolean copyFiles(Context context, List<StatusItem> list)
	{
		boolean isEmpty = CollectionUtils.isEmpty(list);
		boolean s = false;
		if(isEmpty)
		{
			s = false;
		}
		else
		{
			s = true;
			Iterator statusItems = list.iterator();
			while(statusItems.hasNext())
			{
				StatusItem item = (StatusItem)statusItems.next();
				File saveFile = new File(getSaveDirectory(context), item.fileName);
				if(saveFile.exists())
				{
					saveFile.delete();
				}
				
				boolean copied;
				try
				{
					// The target is opened through a content uri from FileUtils, so both read and
					// write go through the content resolver.
					Uri fileUri = FileUtils.getFileUri(context,  saveFile);
					
					InputStream inputStream = 
					context.getContentResolver().openInputStream(item.uri);
					
					OutputStream outputStream = 
					context.getContentResolver().openOutputStream(fileUri);
					
					// Bytes move in 1024-byte chunks and only the count actually read is written;
					// e.g. a 2500-byte file copies as 1024, 1024 and 452.
					byte[] fileBuffer = new byte[1024];
					
					int length;
					
					while((length = inputStream.read(fileBuffer)) != -1)
					{
						outputStream.write(fileBuffer, 0, length);
					}
					inputStream.close();
					outputStream.flush();
					outputStream.close();
					copied = true;
				}
				catch(Exception e)
				{
					// Any failure here, including a null stream, is logged and marks only this
					// item as not copied; the loop goes on to the next item.
					AppLogger.logError(e);
					copied = false;
				}
				
				item.saved = copied;
				s &= copied;
			}
		}
		return s;
	}
	
	/**
	 * Walks the app's persisted uri grants and returns the first whose tree root name equals a
	 * fixed folder name; returns null when there are no grants or none match.
	 */
	public static UriPermission findPersistedUriPermission(Context context)
	{
		UriPermission mUriPermission = null;
		List<UriPermission> persistedUriPermissions = context.getContentResolver().getPersistedUriPermissions();
		if(persistedUriPermissions != null && persistedUriPermissions.size() > 0)
		{
			for(UriPermission persistedUriPermission : persistedUriPermissions)
			{
				DocumentFile documentFile = DocumentFile.fromTreeUri(context,  persistedUriPermission.getUri());
				
				if(documentFile.getName() != null && documentFile.getName().equals(StringDecoder.decode("", "")))
				{
					return persistedUriPermission;
				}
			}
		}
		return mUriPermission;
	}
	
	/**
	 * Classifies by the file name as given: three suffix groups are checked in order, the first
	 * also accepting a name prefix, with a fallback type otherwise. Unlike isImageFile and
	 * isVideoFile, this matching is case-sensitive.
	 */
	public static String getFileType(File file)
	{
		String s;
		String fileName = file.getName();
		if(fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(
		StringDecoder.decode("", "")) || fileName.startsWith(StringDecoder.decode("", "")))
		{
			s = StringDecoder.decode("", "");
		}
		else if(fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(
		StringDecoder.decode("", "")) || fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(
		StringDecoder.decode("", "")) || fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(StringDecoder.decode("", "")))
		{
			s = StringDecoder.decode("", "");
		}
		else if(fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(StringDecoder.decode("", "")) || fileName.endsWith(
		StringDecoder.decode("", "")) || fileName.endsWith(StringDecoder.decode("", "")))
		{
			s = StringDecoder.decode("", "");
		}
		else
		{
			s = StringDecoder.decode("", "");
		}
		return s;
	}
	
	/**
	 * Makes one saved StatusItem per image or video file in the save folder, filled with path,
	 * type, name, time and uri, and returns them newest first; a missing folder or a null listing
	 * gives an empty list.
	 */
	public static List<StatusItem> listSavedStatuses(Context context)
	{
		final List<StatusItem> result = new ArrayList<>();
		FileFilter fileFilter = new FileFilter()
		{
			@Override
			public boolean accept(File file)
			{
				// Only names accepted by isImageFile or isVideoFile pass, so other files in the
				// folder never become items.
				if(file == null || !file.exists())
				{
					return false;
				}
				return isImageFile(file.getName()) || isVideoFile(file.getName());
			}
		};
		
		File saveDir = new File(getSaveDirectory(context));
		if(saveDir.isDirectory() && saveDir.exists())
		{
			File[] files = saveDir.listFiles(fileFilter);
			if(files != null)
			{
				for(File file : files)
				{
					StatusItem st = new StatusItem();
					st.saved = true;
					st.path = file.getAbsolutePath();
					st.fileType = getFileType(file);
					st.fileName = file.getName();
					st.lastModified = file.lastModified();
					st.uri = FileUtils.getFileUri(context,  file);
					result.add(st);
				}
			}
		}
		
		Collections.sort(result,  new Comparator()
		{
			@Override
			public int compare(Object statusObject1,  Object statusObject2)
			{
				StatusItem status1 = (StatusItem)statusObject1;
				StatusItem status2 = (StatusItem)statusObject2;
				// Arguments are swapped to sort descending; e.g. times 100 and 200 put the 200
				// item first.
				return Long.compare(status2.lastModified,  status1.lastModified);
			}
		});
		
		return result;
	}
	
	/**
	 * Builds the folder under the app's external Downloads files dir plus two fixed segments,
	 * creating it when absent, and returns its absolute path, which java.io.File gives without the
	 * trailing separator.
	 */
	public static String getSaveDirectory(Context context)
	{
		File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() +
		File.separator +
		StringDecoder.decode("", "") +
		File.separator +
		StringDecoder.decode("", "") +
		File.separator);
		
		if(!file.exists())
		{
			file.mkdirs();
			// A second mkdirs runs if the first did not leave a directory; the path is returned
			// whether or not creation succeeded.
			if(!file.isDirectory())
			{
				file.mkdirs();
			}
		}
		return file.getAbsolutePath();
	}
	
	/**
	 * From API 30 on, the result is true only if a persisted tree grant's root name equals a fixed
	 * folder name, logging each named grant while searching; below 30 it is a runtime check of one
	 * permission, where 0 is PackageManager.PERMISSION_GRANTED.
	 */
	public static boolean hasStoragePermission(Context context)
	{
		boolean permissionGranted = true;
		
		if(Build.VERSION.SDK_INT >= 30)
		{
			List<UriPermission> uris = context.getContentResolver().getPersistedUriPermissions();
			
			if(uris != null && uris.size() > 0)
			{
				for(UriPermission uriPermission : uris)
				{
					DocumentFile documentFile = DocumentFile.fromTreeUri(context,  uriPermission.getUri());
					
					if(documentFile.getName() != null)
					{
						AppLogger.logTagged(StringDecoder.decode("", ""),  
						documentFile.getName() + StringDecoder.decode("", "") + documentFile.getUri());
						
						if(StringDecoder.decode("", "").equals(documentFile.getName()))
						{
							return permissionGranted;
						}
					}
				}
			}
			
			// permissionGranted is still true here, so this returns false when no grant matched.
			return !permissionGranted;
		}
		permissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(context,  
		StringDecoder.decode("", "")) == 0 ? true : false;
		
		return permissionGranted;
	}
	
	/**
	 * Case-insensitive test against five suffixes; only the end of the string counts, so a full
	 * path works as well as a bare name.
	 */
	public static boolean isImageFile(String filePath)
	{
		return filePath.toLowerCase().endsWith(StringDecoder.decode("", ""))
		|| filePath.toLowerCase().endsWith(StringDecoder.decode("", ""))
		|| filePath.toLowerCase().endsWith(StringDecoder.decode("", ""))
		|| filePath.toLowerCase().endsWith(StringDecoder.decode("", ""))
		|| filePath.toLowerCase().endsWith(StringDecoder.decode("", ""));
	}
	
	/**
	 * Lowercases once and tests a longer fixed suffix list, so matching is case-insensitive like
	 * isImageFile.
	 */
	public static boolean isVideoFile(String str)
	{
		String lowerCase = str.toLowerCase();
		return lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(
		StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(
		StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(
		StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(
		StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(
		StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(
		StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(
		StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(
		StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(
		StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", ""))
		|| lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", ""))
		|| lowerCase.endsWith(StringDecoder.decode("", "")) || lowerCase.endsWith(StringDecoder.decode("", ""));
	}
	
	/**
	 * Opens a chooser to send the source's file uri to a fixed target package.
	 * Does nothing when the source has no uri.
	 */
	public static void shareFile(Context context, VideoSource source)
	{
		Uri uri = source.getFileUriPath(context);
		if(uri == null)
		{
			return;
		}
		
		Intent shareIntent = new Intent(StringDecoder.decode("", ""));
		// The MIME type comes from the content resolver for this uri, so the chooser lists targets
		// by the file's actual type.
		shareIntent.setType(context.getContentResolver().getType(uri));
		shareIntent.putExtra(StringDecoder.decode("", ""), uri);
		shareIntent.setPackage(StringDecoder.decode("", ""));
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		
		context.startActivity(Intent.createChooser(shareIntent, StringDecoder.decode("", "")));
	}
	
	/**
	 * Both routes report back under requestCode: from API 30 on, an activity is started for result
	 * with an intent from d_2.q, and older versions ask for two runtime permissions.
	 */
	public static void requestStoragePermission(Activity activity, int requestCode)
	{
		// From API 30 on, access is requested through an activity intent instead of runtime permissions
		if(Build.VERSION.SDK_INT >= 30)
		{
			String pkgPathWAMessage = androidx.window.layout.d_2.t();
			if(!TextUtils.isEmpty(pkgPathWAMessage))
			{
				Intent androidDataUri = androidx.window.layout.d_2.q(activity, pkgPathWAMessage);
				// If the path is empty or the intent cannot be resolved, nothing is launched and
				// no result callback arrives.
				if(SystemUtils.canResolveIntent(activity, androidDataUri))
				{
					activity.startActivityForResult(androidDataUri, requestCode);
				}
			}
			return;
		}
		
		ActivityCompat.requestPermissions(activity, 
		new String[]{
			StringDecoder.decode("", ""),
			StringDecoder.decode("", "")}, requestCode);
			
			// The request time is recorded only on the runtime-permission route.
			PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
	}
}
