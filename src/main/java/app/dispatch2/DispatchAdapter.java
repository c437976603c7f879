/*
 * Packs three unrelated callbacks into one class whose two untyped slots, target and argument,
 * mean different things depending on which interface method runs and on kind. As a paid-event
 * listener it reads ad details from an interstitial and logs the paid value. As an RxJava function
 * it copies a deleted-media file into the save folder and stores a download record. As an
 * ExoPlayer listener-set event it forwards one analytics callback to each listener. A mismatch
 * between kind and the slot types surfaces only as a ClassCastException when the callback fires.
 */
package app.dispatch2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ads2.AdsHelper;
import app.db.AppDbHelper;
import app.notify.DownloadFolderObserver;
import strings.StringDecoder;

import ads.interstitial.InterstitialAd;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.io.File;
import java.util.ArrayList;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.audio.AudioPreviewActivity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.FileUtils;

public final class DispatchAdapter implements ListenerSet.Event, OnPaidEventListener, io.reactivex.functions.Function {
	/**
	 * Picks the branch in apply and invoke; onPaidEvent ignores it. In apply only 9 selects the
	 * audio path and every other value the video path; in invoke 1 to 5 are named events and any
	 * other value, 9 included, means a video-size change.
	 */
	public final int kind;
	public final Object target;
	public final Object argument;
	
	/**
	 * Stores the three values as given with no checks, so a wrong pairing fails later at the cast.
	 */
	public DispatchAdapter(Object target, Object argument, int kind) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}
	
	@Override
	public void onPaidEvent(AdValue adValue) {
		// Here target must be a Context and argument an InterstitialAd.
		Context context = (Context) target;
		InterstitialAd interstitialAd = (InterstitialAd) argument;
		StringDecoder.decode("", "");
		String adUnitId = interstitialAd.adUnitId;
		com.google.android.gms.ads.appopen.AppOpenAd ad = interstitialAd.ad;
		// Stays null when the interstitial has no loaded ad or the ad has no response info, and is
		// logged as null then.
		String responseValue = null;
		if (ad != null) {
			ResponseInfo responseInfo = ad.getResponseInfo();
			responseValue = responseInfo == null ? null : responseInfo.getResponseId();
		}
		AdsHelper.logPaidEvent(context, adValue, adUnitId, responseValue, interstitialAd.tag, interstitialAd.placement);
	}
	
	@Override
	public Object apply(Object t) {
		// The input t is cast to String in both branches and otherwise not used.
		switch (kind) {
			case 9: {
				AudioPreviewActivity audioPreviewActivity = (AudioPreviewActivity) this.target;
				WhatsDeleteMediaBean bean = (WhatsDeleteMediaBean) this.argument;
				String value = (String) t;
				String extraPosition = AudioPreviewActivity.EXTRA_POSITION;
				ArrayList list = new ArrayList();
				String saveDir = DownloadFolderObserver.getSaveDir(audioPreviewActivity);
				// Success needs both a true copy result and the file being present at
				// saveDir/fileName afterwards; either alone leaves the list empty.
				boolean copied = FileUtils.copyFile(bean.mediaInfo.filePath, saveDir);
				File file = new File(saveDir, bean.fileName);
				if (copied && file.exists()) {
					// Marks the shared bean in place, so the preview screen sees it as downloaded
					// even before the database write below runs.
					bean.downloaded = true;
					DownloadFileEntity downloadFileEntity = DownloadFileEntity.createFromFile(file, bean.mediaInfo.downloadUrl, 1);
					downloadFileEntity.extendInt1 = 0;
					// The list holds at most this one entity.
					list.add(downloadFileEntity);
				}
				// Returns the DAO call's result when a record was built, and Boolean.FALSE when
				// the copy failed, so downstream code gets a value either way.
				return !list.isEmpty()
						? ((androidx.appcompat.widget.i_2) AppDbHelper.getInstance(audioPreviewActivity).getDao()).h(list)
						: Boolean.FALSE;
			}
			// Same steps as the audio branch, but the context is the video preview screen.
			default: {
				VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.target;
				WhatsDeleteMediaBean whatsDeleteMediaBean = (WhatsDeleteMediaBean) this.argument;
				String value = (String) t;
				String extraPosition = VideoPreviewActivity.EXTRA_POSITION;
				ArrayList arrayList = new ArrayList();
				String saveDir = DownloadFolderObserver.getSaveDir(videoPreviewActivity);
				boolean copied = FileUtils.copyFile(whatsDeleteMediaBean.mediaInfo.filePath, saveDir);
				File file = new File(saveDir, whatsDeleteMediaBean.fileName);
				if (copied && file.exists()) {
					whatsDeleteMediaBean.downloaded = true;
					DownloadFileEntity entity = DownloadFileEntity.createFromFile(file, whatsDeleteMediaBean.mediaInfo.downloadUrl, 1);
					entity.extendInt1 = 0;
					arrayList.add(entity);
				}
				return !arrayList.isEmpty()
						? ((androidx.appcompat.widget.i_2) AppDbHelper.getInstance(videoPreviewActivity).getDao()).h(arrayList)
						: Boolean.FALSE;
			}
		}
	}


	@Override
	public void invoke(Object t) {
		// Here target is always the event time and t is the listener being notified; argument's
		// type depends on kind.
		switch (kind) {
			// Returning here has the same effect as the break used by the other cases.
			case 2: {
				AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
				DecoderCounters counters = (DecoderCounters) this.argument;
				AnalyticsListener listener = (AnalyticsListener) t;
				listener.onAudioEnabled(eventTime, counters);
				return;
			}
			case 3: {
				AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
				MediaLoadData mediaLoadData = (MediaLoadData) this.argument;
				((AnalyticsListener) t).onDownstreamFormatChanged(eventTime, mediaLoadData);
				break;
			}
			case 4: {
				AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
				Tracks tracks = (Tracks) this.argument;
				((AnalyticsListener) t).onTracksChanged(eventTime, tracks);
				break;
			}
			case 5: {
				AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
				CueGroup cueGroup = (CueGroup) this.argument;
				((AnalyticsListener) t).onCues(eventTime, cueGroup);
				break;
			}
			case 1: {
				AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
				MediaMetadata mediaMetadata = (MediaMetadata) this.argument;
				((AnalyticsListener) t).onMediaMetadataChanged(eventTime, mediaMetadata);
				break;
			}
			// Both onVideoSizeChanged overloads are called, so a listener overriding either form
			// still receives the width, height, rotation and pixel ratio.
			default: {
				AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
				VideoSize videoSize = (VideoSize) this.argument;
				AnalyticsListener listener = (AnalyticsListener) t;
				listener.onVideoSizeChanged(eventTime, videoSize);
				listener.onVideoSizeChanged(eventTime, videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
				break;
			}
		}
	}
}
