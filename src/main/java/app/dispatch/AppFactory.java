/*
 * Bundles several unrelated callbacks behind one class: each instance carries an integer type, and
 * the methods that serve more than one interface (apply and fromBundle) switch on it to pick a
 * behaviour, while the other methods ignore it. The static instances are built once with fixed
 * types, and type is final, so an instance's behaviour never changes. The other methods read
 * Android and library state: reflection on the FLAC extension, JSON thread reports, package
 * manager features, Bundle-encoded media objects, and a platform-channel message that opens a
 * language guide and replies with a result list.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;

import ads.RewardedAdapter;

import bundles.BundleHelper;

import collections.CollectionUtils;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.common.collect.ImmutableList;
import com.google.firebase.components.ComponentRegistrar;
import com.lib.flutter.encrypt.NativeGuideLanApi;

import components.RegistrarProcessor;

import com.google.firebase.encoders.DataEncoder;

import extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;

import app.func.ThrowingFunction;

import app.gdpr.GdprHelper;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import libversion.LibraryVersionComponents;

import messaging.MessageChannel;

import model.ReportList;
import model.ThreadData;

import app.dispatch2.EventStore;

import reports.ReportJsonTransform;

import statusfiles.StatusFileUtils;

import strings.StringDecoder;

import com.google.android.datatransport.Encoding;

import com.google.android.exoplayer2.video.ColorInfo;

import whatsapp.scan.whatscan.ui.activity.LanguageChoiceActivity;

/** Shared callback implementation; {@link #type} selects which behaviour an instance provides. */
public final class AppFactory
  implements EventStore.Function,
             Bundleable.Creator,
             DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
             LibraryVersionComponents.ContextVersionProvider,
             RegistrarProcessor,
             ReportJsonTransform.ObjectParser,
             MessageChannel.MessageHandler,
             RewardedAdapter,
             ThrowingFunction {
  public static final AppFactory factory2 = new AppFactory(2);
  public static final AppFactory factory3 = new AppFactory(3);
  public static final AppFactory factory5 = new AppFactory(5);
  public static final AppFactory factory6 = new AppFactory(6);
  public static final AppFactory factory7 = new AppFactory(7);
  public static final AppFactory factory8 = new AppFactory(8);
  public static final AppFactory factory9 = new AppFactory(9);
  public static final AppFactory factory10 = new AppFactory(10);
  public static final AppFactory factory11 = new AppFactory(11);
  public static final AppFactory factory12 = new AppFactory(12);
  public static final AppFactory factory13 = new AppFactory(13);
  public static final AppFactory factory14 = new AppFactory(14);
  /**
   * Set at construction and fixed; values with no matching case fall to the default branch in
   * apply and fromBundle.
   */
  public final int type;

  /**
   * Public, so types outside the static set, such as 1 or 4, can still be built.
   */
  public AppFactory(int type) {
    this.type = type;
  }

  /** Returns the FLAC extractor constructor when the FLAC extension library is available, else null. */
  @Override
  public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    // Boolean.TRUE.equals treats a null or non-Boolean result from isAvailable as unavailable; if
    // the FlacLibrary class itself is absent, Class.forName throws ClassNotFoundException instead
    // of this method returning null.
    boolean available = Boolean.TRUE.equals(
            Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]));
    if(available) {
      // asSubclass makes a loaded class that is not an Extractor fail here with
      // ClassCastException.
      Class extractorClass = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class);
      // Only a public constructor taking a single primitive int matches.
      return extractorClass.getConstructor(new Class[]{Integer.TYPE});
    }
    return null;
  }

  @Override
  public Object apply(final Object obj) {
    // Types 1 and 2 treat obj as a Cursor; every other type treats it as a List of files to
    // delete.
    switch(this.type) {
      default:
        return StatusFileUtils.deleteFiles((List)obj);
      case 1:
        Cursor cursor = (Cursor)obj;
        Encoding loader = EventStore.ENCODING;
        // Reads the first column of the next row as a long; an empty result yields 0 rather than
        // null.
        if(cursor.moveToNext()) {
          return cursor.getLong(0);
        }
        return Long.valueOf(0L);
      case 2:
        // This advances the cursor, so calling it twice on the same cursor skips a row.
        return ((Cursor) obj).moveToNext();
    }
  }

  /** Reads a thread entry made of its name, importance and frames. */
  @Override
  public Object parse(JsonReader jsonReader) throws IOException {
    DataEncoder encoder = ReportJsonTransform.JSON_ENCODER;
    jsonReader.beginObject();
    String name = null;
    Integer importance = null;
    ReportList frames = null;
    // Keys may come in any order; a repeated key overwrites the earlier value, and unknown keys
    // are skipped.
    while(jsonReader.hasNext()) {
      switch(jsonReader.nextName()) {
        case "frames": {
          ArrayList list = new ArrayList<>();
          jsonReader.beginArray();
          while(jsonReader.hasNext()) {
            list.add(ReportJsonTransform.parseFrame(jsonReader));
          }
          jsonReader.endArray();
          frames = new ReportList<>(list);
          continue;
        }
        case "name": {
          name = jsonReader.nextString();
          Objects.requireNonNull(name, "Null name");
          continue;
        }
        case "importance":
          importance = jsonReader.nextInt();
          continue;
        default:
          jsonReader.skipValue();
          continue;
      }
    }
    jsonReader.endObject();
    // Collects every absent required field so that one exception names all of them; for example,
    // an object with only importance gives "Missing required properties: name frames".
    String missing;
    if(name == null) {
      missing = " name";
    }
    else {
      missing = "";
    }
    if(importance == null) {
      missing = missing + " importance";
    }
    if(frames == null) {
      missing = missing + " frames";
    }
    if(!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new ThreadData(name, importance, frames, null);
  }

  @Override
  public String resolveVersion(final Object obj) {
    final Context context = (Context)obj;
    int i = Build.VERSION.SDK_INT;
    // Checks run in order and the first match wins, so a device reporting both television and
    // watch features resolves to tv.
    if(context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
      return "tv";
    }
    if(context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
      return "watch";
    }
    if(context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
      return "auto";
    }
    // The embedded feature is only queried on API level 26 and above.
    if((i >= 26) && (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded"))) {
      return "embedded";
    }
    // Reached when none of the four features matched.
    return "";
  }

  @Override
  public Bundleable fromBundle(Bundle bundle) {
    // In the default branch, missing integer keys read back as -1.
    int defaultValue = -1;
    switch(this.type) {
      // Every type other than 3 and 4 decodes a ColorInfo from keys 0 to 3.
      default:
        Object creator = ColorInfo.CREATOR;
        return new ColorInfo(bundle.getInt(BundleHelper.key(0), defaultValue), bundle.getInt(BundleHelper.key(1), defaultValue), bundle.getInt(BundleHelper.key(2), defaultValue), bundle.getByteArray(BundleHelper.key(3)));
      case 3:
        MediaItem.RequestMetadata.Builder builder = new MediaItem.RequestMetadata.Builder();
        builder.setMediaUri((Uri)bundle.getParcelable(BundleHelper.key(0)));
        builder.setSearchQuery(bundle.getString(BundleHelper.key(1)));
        builder.setExtras(bundle.getBundle(BundleHelper.key(2)));
        return builder.build();
      case 4:
        // Windows and periods come from binder-held lists stored under keys 0 and 1.
        ImmutableList windows = BundleHelper.fromBundleList(Timeline.Window.CREATOR, BundleHelper.getBinder(bundle, BundleHelper.key(0)));
        ImmutableList periods = BundleHelper.fromBundleList(Timeline.Period.CREATOR, BundleHelper.getBinder(bundle, BundleHelper.key(1)));
        int[] intArray = bundle.getIntArray(BundleHelper.key(2));
        if(intArray == null) {
          // Without stored shuffle indices, fall back to the natural window order.
          int size = windows.size();
          // For example, three windows with no stored array give the order [0, 1, 2].
          intArray = new int[size];
          int index = 0;
          while(index < size) {
            intArray[index] = index;
            ++index;
          }
        }
        return new Timeline.RemotableTimeline(windows, periods, intArray);
    }
  }

  @Override
  public void onMessage(Object obj, MessageChannel.Reply reply) {
    NativeGuideLanApi.Companion companion = NativeGuideLanApi.Companion.INSTANCE;
    Objects.requireNonNull(reply, StringDecoder.decode("", ""));
    List list;
    try {
      // The cast means any other registered implementation throws ClassCastException, which the
      // catch turns into an error reply.
      NativeGuideLanApi api = NativeGuideLanApi.Companion.current;
      if(api != null) {
        ((LanguageChoiceActivity)api).showLanguageGuide();
      }
      // A success reply is a one-element list holding null.
      list = java.util.Collections.singletonList(null);
    }
    catch(Throwable e) {
      list = GdprHelper.flutterErrorToList(e);
    }
    // Exactly one reply is sent per message, whether the guide opened or failed.
    reply.reply(list);
  }

  @Override
  public List processRegistrar(final ComponentRegistrar componentRegistrar) {
    // Passes through the registrar's own component list with no filtering or reordering.
    return componentRegistrar.getComponents();
  }
}
