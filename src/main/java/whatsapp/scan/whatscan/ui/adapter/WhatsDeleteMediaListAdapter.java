/*
 * Adapter for a RecyclerView that shows WhatsDeleteMediaBean items in several row layouts.
 * createViewHolder picks a layout by viewType, finds its child views and wraps them in a binding.
 * bindViewHolder loads the thumbnail with Glide, does the setup for that row type, then calls
 * bindCommonViews for the shared share, download, select, shadow and date views and the click
 * listeners. Selection is kept in two places at once: each bean's selected flag and the
 * selectedItems list, and changes to the list are reported to the host fragment. Outside select
 * mode a click opens a preview of every item of the same type, and voice rows register listeners
 * with the AudioPlayer singleton that onViewRecycled removes again.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinder;
import androidx.viewbinding.ViewBinding;

import callbacks.RewardedInterstitialAdapter;

import collections.CollectionUtils;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.ui.binding.ConstraintPairBinding;
import app.ui.binding.ConstraintThumbBinding;
import app.ui.binding.DeleteMediaItemBinding;
import databinding.SeekBarBinding;
import app.ui.binding.ThumbnailGridAltBinding;
import app.ui.binding.ThumbnailGridBinding;

import app.media.delete.WhatsDeleteMediaFragment;

import app.base.HolderBindingFragment;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lifecycle.FragmentManagerProvider;

import app.adapter.AnimatedDrawableClickListener;
import app.adapter.DeleteMediaClickListener;
import app.adapter.DeleteMediaLongClickListener;
import app.adapter.DeleteResultObserver;
import app.adapter.ImageLoadListener;
import app.adapter.PagerTouchListener;
import app.adapter.ShareFileClickListener;
import app.adapter.VideoPlaybackCallback;
import app.adapter.WhatsDeleteSeekListener;

import holder.MediaHolder;
import app.contract.PresenterView;


import io.reactivex.Observable;

import app.rx.schedulers.RxSchedulers;

import strings.StringDecoder;

import views.ViewUtils;

import whatsapp.scan.whatscan.base.BaseMultiItemAdapter;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.activity.audio.AudioPreviewActivity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.ShareUtils;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Besides adapting rows, the class implements PresenterView so that setSelectMode can be called on
 * it through that interface; the selection fields below are public and are read and written from
 * outside as well as by the click handlers here.
 */
public class WhatsDeleteMediaListAdapter extends BaseMultiItemAdapter implements PresenterView {

  /**
   * Must be set before any click or selection happens. The code casts it to
   * WhatsDeleteMediaFragment in addSelected and onItemClick and to HolderBindingFragment to get
   * the activity, so the object assigned here has to be both types, or those paths throw
   * ClassCastException.
   */
  @NonNull
  public PresenterView presenter;//回调宿主 WhatsDeleteMediaFragment

  /**
   * Read on every bind to choose which icons show and which root click listener is installed, so
   * changing it only affects the screen after a rebind; setSelectMode does that rebind, while a
   * direct write to the field does not.
   */
  public boolean selectMode = false;
  public boolean selectAll = false;

  /**
   * Beans picked in select mode, kept in step with each bean's selected flag: addSelected skips a
   * bean already present (by equals), and onItemClick removes a bean when its flag is turned off.
   */
  @NonNull
  public  List<WhatsDeleteMediaBean> selectedItems = new ArrayList<>();

  /** Shows this adapter's rows in the list. */
  public void bindToRecyclerView(RecyclerView recyclerView) {
    recyclerView.setAdapter(this);
  }


  /**
   * Returns early when the mode does not change, which avoids a full rebind. Leaving select mode
   * clears every bean's flag and the selected list. Entering it keeps whatever flags are already
   * set. Either way notifyDataSetChanged rebinds all rows so their visibility and click listeners
   * follow the new mode.
   */
  @Override
  public void setSelectMode(boolean select) {
    if (select == selectMode) {
      return;
    }
    selectMode = select;
    List<WhatsDeleteMediaBean> data = getData();
    // The clear is skipped on empty data as well as when entering select mode, so selectedItems is
    // only emptied on the way out.
    if (CollectionUtils.isNotEmpty(data) && !select) {
      for (WhatsDeleteMediaBean bean : data) {
        bean.selected = false; // 清除所有选中状态
      }
      selectedItems.clear(); // 清空选中列表
    }
    notifyDataSetChanged();
  }

  /**
   * Maps viewType to a layout: 0 img, 1 video, 2 voice, 3 gif, 4 stick, 5 and any other value the
   * generic DeleteMediaItemBinding. For the hand-built bindings every expected child is looked up,
   * and a missing one throws NullPointerException whose message ends with that view's full
   * resource name, so a layout edit that drops or renames an id fails at inflation rather than at
   * bind time.
   */
  @Override
  public @NonNull ViewBinder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent, int viewType) {
    if (viewType == 0) {
      // Inflating with attachToParent false and then adding the view by hand gives the same attach
      // behaviour as inflate(..., true), but keeps the returned view as the row root, which is
      // then cast to ConstraintLayout.
      View inflate = inflater.inflate(R.layout.item_whats_delete_media_img, parent, false);
      if (attachToParent) {
        parent.addView(inflate);
      }
      // As an example of the failure path, a layout without iv_download throws with the resource
      // name in the form package:id/iv_download appended to the decoded prefix.
      AppCompatImageView iconQuaternary = (AppCompatImageView) ViewUtils.findChildViewById(inflate, R.id.iv_download);
      if (iconQuaternary == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate.getResources().getResourceName(R.id.iv_download));
      }
      RoundRectImageView photoPrimary = (RoundRectImageView) ViewUtils.findChildViewById(inflate, R.id.iv_img);
      if (photoPrimary == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate.getResources().getResourceName(R.id.iv_img));
      }
      AppCompatImageView iconPrimary = (AppCompatImageView) ViewUtils.findChildViewById(inflate, R.id.iv_select);
      if (iconPrimary == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate.getResources().getResourceName(R.id.iv_select));
      }
      RoundRectImageView photoSecondary = (RoundRectImageView) ViewUtils.findChildViewById(inflate, R.id.iv_shadow);
      if (photoSecondary == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate.getResources().getResourceName(R.id.iv_shadow));
      }
      AppCompatImageView iconTertiary = (AppCompatImageView) ViewUtils.findChildViewById(inflate, R.id.iv_share);
      if (iconTertiary == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate.getResources().getResourceName(R.id.iv_share));
      }
      AppCompatTextView labelText = (AppCompatTextView) ViewUtils.findChildViewById(inflate, R.id.tv_date);
      if (labelText == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate.getResources().getResourceName(R.id.tv_date));
      }
      // The root cast requires the layout's top element to be a ConstraintLayout, and the
      // arguments must follow the binding constructor's parameter order, since several of them
      // share a type and a swap would still compile.
      return new ConstraintPairBinding(
              (ConstraintLayout) inflate,
              iconQuaternary,
              photoPrimary,
              iconPrimary,
              photoSecondary,
              iconTertiary,
              labelText
      );
    } else if (viewType == 1) {
      // The video row has the same children as the image row plus iv_play, which bindViewHolder
      // hides while select mode is on.
      View inflate2 = inflater.inflate(R.layout.item_whats_delete_media_video, parent, false);
      if (attachToParent) {
        parent.addView(inflate2);
      }
      AppCompatImageView iconQuaternary2 = (AppCompatImageView) ViewUtils.findChildViewById(inflate2, R.id.iv_download);
      if (iconQuaternary2 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate2.getResources().getResourceName(R.id.iv_download));
      }
      RoundRectImageView photoPrimary2 = (RoundRectImageView) ViewUtils.findChildViewById(inflate2, R.id.iv_img);
      if (photoPrimary2 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate2.getResources().getResourceName(R.id.iv_img));
      }
      AppCompatImageView iconSecondary = (AppCompatImageView) ViewUtils.findChildViewById(inflate2, R.id.iv_play);
      if (iconSecondary == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate2.getResources().getResourceName(R.id.iv_play));
      }
      AppCompatImageView iconPrimary2 = (AppCompatImageView) ViewUtils.findChildViewById(inflate2, R.id.iv_select);
      if (iconPrimary2 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate2.getResources().getResourceName(R.id.iv_select));
      }
      RoundRectImageView photoSecondary2 = (RoundRectImageView) ViewUtils.findChildViewById(inflate2, R.id.iv_shadow);
      if (photoSecondary2 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate2.getResources().getResourceName(R.id.iv_shadow));
      }
      AppCompatImageView iconTertiary2 = (AppCompatImageView) ViewUtils.findChildViewById(inflate2, R.id.iv_share);
      if (iconTertiary2 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate2.getResources().getResourceName(R.id.iv_share));
      }
      AppCompatTextView labelText2 = (AppCompatTextView) ViewUtils.findChildViewById(inflate2, R.id.tv_date);
      if (labelText2 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate2.getResources().getResourceName(R.id.tv_date));
      }
      return new ThumbnailGridAltBinding(
              (ConstraintLayout) inflate2,
              iconQuaternary2,
              photoPrimary2,
              iconSecondary,
              iconPrimary2,
              photoSecondary2,
              iconTertiary2,
              labelText2
      );
    } else if (viewType == 2) {
      // The voice row has no thumbnail. Instead it carries a play/pause icon, an end icon, a
      // content container, a SeekBar and two progress labels, all handed to SeekBarBinding in
      // constructor order.
      View inflate3 = inflater.inflate(R.layout.item_whats_delete_media_voice, parent, false);
      if (attachToParent) {
        parent.addView(inflate3);
      }
      AppCompatImageView iconQuaternary3 = (AppCompatImageView) ViewUtils.findChildViewById(inflate3, R.id.iv_download);
      if (iconQuaternary3 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate3.getResources().getResourceName(R.id.iv_download));
      }
      AppCompatImageView iconEnd = (AppCompatImageView) ViewUtils.findChildViewById(inflate3, R.id.iv_icon_end);
      if (iconEnd == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate3.getResources().getResourceName(R.id.iv_icon_end));
      }
      AppCompatImageView iconSecondary2 = (AppCompatImageView) ViewUtils.findChildViewById(inflate3, R.id.iv_play_or_pause);
      if (iconSecondary2 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate3.getResources().getResourceName(R.id.iv_play_or_pause));
      }
      AppCompatImageView iconPrimary3 = (AppCompatImageView) ViewUtils.findChildViewById(inflate3, R.id.iv_select);
      if (iconPrimary3 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate3.getResources().getResourceName(R.id.iv_select));
      }
      RoundRectImageView photoSecondary3 = (RoundRectImageView) ViewUtils.findChildViewById(inflate3, R.id.iv_shadow);
      if (photoSecondary3 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate3.getResources().getResourceName(R.id.iv_shadow));
      }
      AppCompatImageView iconTertiary3 = (AppCompatImageView) ViewUtils.findChildViewById(inflate3, R.id.iv_share);
      if (iconTertiary3 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate3.getResources().getResourceName(R.id.iv_share));
      }
      ConstraintLayout contentLayout = (ConstraintLayout) ViewUtils.findChildViewById(inflate3, R.id.ll_content);
      if (contentLayout == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate3.getResources().getResourceName(R.id.ll_content));
      }
      AppCompatSeekBar playbackProgress = (AppCompatSeekBar) ViewUtils.findChildViewById(inflate3, R.id.seekbar);
      if (playbackProgress == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate3.getResources().getResourceName(R.id.seekbar));
      }
      AppCompatTextView totalTimeLabel = (AppCompatTextView) ViewUtils.findChildViewById(inflate3, R.id.tv_current_progress);
      if (totalTimeLabel == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate3.getResources().getResourceName(R.id.tv_current_progress));
      }
      AppCompatTextView tvDate1 = (AppCompatTextView) ViewUtils.findChildViewById(inflate3, R.id.tv_date);
      if (tvDate1 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate3.getResources().getResourceName(R.id.tv_date));
      }
      AppCompatTextView labelText3 = (AppCompatTextView) ViewUtils.findChildViewById(inflate3, R.id.tv_total_progress);
      if (labelText3 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate3.getResources().getResourceName(R.id.tv_total_progress));
      }
      return new SeekBarBinding(
              (ConstraintLayout) inflate3,
              iconQuaternary3,
              iconEnd,
              iconSecondary2,
              iconPrimary3,
              photoSecondary3,
              iconTertiary3,
              contentLayout,
              playbackProgress,
              totalTimeLabel,
              tvDate1,
              labelText3
      );
    } else if (viewType == 5) {
      // Type 5 uses the binding's own inflate method instead of the manual lookups used by the
      // other types.
      return DeleteMediaItemBinding.inflate(inflater, parent, attachToParent);
    }
    else if(viewType == 3){
      // The gif row's first child is a FrameLayout (fl_gif_play) rather than an image view;
      // bindViewHolder gives it an AnimatedDrawableClickListener.
      View inflate4 = inflater.inflate(R.layout.item_whats_delete_media_gif, parent, false);
      if (attachToParent) {
        parent.addView(inflate4);
      }
      FrameLayout iconQuaternary4 = (FrameLayout) ViewUtils.findChildViewById(inflate4, R.id.fl_gif_play);
      if (iconQuaternary4 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate4.getResources().getResourceName(R.id.fl_gif_play));
      }
      AppCompatImageView photoPrimary3 = (AppCompatImageView) ViewUtils.findChildViewById(inflate4, R.id.iv_download);
      if (photoPrimary3 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate4.getResources().getResourceName(R.id.iv_download));
      }
      RoundRectImageView iconSecondary3 = (RoundRectImageView) ViewUtils.findChildViewById(inflate4, R.id.iv_img);
      if (iconSecondary3 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate4.getResources().getResourceName(R.id.iv_img));
      }
      AppCompatImageView photoSecondary4 = (AppCompatImageView) ViewUtils.findChildViewById(inflate4, R.id.iv_select);
      if (photoSecondary4 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate4.getResources().getResourceName(R.id.iv_select));
      }
      RoundRectImageView iconPrimary4 = (RoundRectImageView) ViewUtils.findChildViewById(inflate4, R.id.iv_shadow);
      if (iconPrimary4 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate4.getResources().getResourceName(R.id.iv_shadow));
      }
      AppCompatImageView iconTertiary4 = (AppCompatImageView) ViewUtils.findChildViewById(inflate4, R.id.iv_share);
      if (iconTertiary4 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate4.getResources().getResourceName(R.id.iv_share));
      }
      AppCompatTextView labelText4 = (AppCompatTextView) ViewUtils.findChildViewById(inflate4, R.id.tv_date);
      if (labelText4 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate4.getResources().getResourceName(R.id.tv_date));
      }
      return new ConstraintThumbBinding(
              (ConstraintLayout) inflate4,
              iconQuaternary4,
              photoPrimary3,
              iconSecondary3,
              photoSecondary4,
              iconPrimary4,
              iconTertiary4,
              labelText4
      );
    }else if(viewType == 4){

      // The stick row has six children and no play control, so it only gets the thumbnail and the
      // common views when bound.
      View inflate4 = inflater.inflate(R.layout.item_whats_delete_media_stick, parent, false);
      if (attachToParent) {
        parent.addView(inflate4);
      }
      AppCompatImageView iconQuaternary4 = (AppCompatImageView) ViewUtils.findChildViewById(inflate4, R.id.iv_download);
      if (iconQuaternary4 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate4.getResources().getResourceName(R.id.iv_download));
      }
      RoundRectImageView photoPrimary3 = (RoundRectImageView) ViewUtils.findChildViewById(inflate4, R.id.iv_img);
      if (photoPrimary3 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate4.getResources().getResourceName(R.id.iv_img));
      }
      AppCompatImageView iconSecondary3 = (AppCompatImageView) ViewUtils.findChildViewById(inflate4, R.id.iv_select);
      if (iconSecondary3 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate4.getResources().getResourceName(R.id.iv_select));
      }
      RoundRectImageView photoSecondary4 = (RoundRectImageView) ViewUtils.findChildViewById(inflate4, R.id.iv_shadow);
      if (photoSecondary4 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate4.getResources().getResourceName(R.id.iv_shadow));
      }
      AppCompatImageView iconPrimary4 = (AppCompatImageView) ViewUtils.findChildViewById(inflate4, R.id.iv_share);
      if (iconPrimary4 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate4.getResources().getResourceName(R.id.iv_share));
      }
      AppCompatTextView labelText4 = (AppCompatTextView) ViewUtils.findChildViewById(inflate4, R.id.tv_date);
      if (labelText4 == null) {
        String prefix = StringDecoder.decode("", "");
        throw new NullPointerException(prefix + inflate4.getResources().getResourceName(R.id.tv_date));
      }
      return new ThumbnailGridBinding(
              (ConstraintLayout) inflate4,
              iconQuaternary4,
              photoPrimary3,
              iconSecondary3,
              photoSecondary4,
              iconPrimary4,
              labelText4
      );
    }
    else{
      // Any viewType not matched above falls back to the generic file row, so an unexpected type
      // still produces a usable holder.
      return DeleteMediaItemBinding.inflate(inflater, parent, attachToParent);
    }
  }

  /**
   * The item is cast to WhatsDeleteMediaBean, so the list must hold only that type, and a null
   * item or a bean without media fails on bean.media.filePath. The binding's class decides the
   * branch. The long-click listener at the end is set for every row, including a binding that
   * matches none of the branches.
   */
  @Override
  public void bindViewHolder(@NonNull BaseBindingViewHolder holder, @NonNull ViewBinding binding, @Nullable MultiItemEntity item) {
    WhatsDeleteMediaBean bean = (WhatsDeleteMediaBean) item;//数据源

    if (binding instanceof ConstraintPairBinding) {
      // 处理 ItemWhatsDeleteMediaImgBinding
      ConstraintPairBinding imgBinding = (ConstraintPairBinding) binding;
      // Glide loads the file at bean.media.filePath straight into iv_img. Every thumbnail branch
      // reloads on each bind, so a recycled row shows the new file.
      Glide.with(mContext)
              .asDrawable()
              .load(new File(bean.media.filePath))
              .into(imgBinding.imageOne);
      // 设置公共视图
      bindCommonViews(
              holder,
              imgBinding.iconThree,    // 分享按钮 → iv_share
              imgBinding.iconOne,        // 下载按钮 → iv_download
              imgBinding.iconTwo,                // 选择按钮 → iv_select
              imgBinding.label,           // 日期文本 → tv_date
              imgBinding.imageTwo,           // 阴影视图 → iv_shadow
              bean
      );

    }else if(binding instanceof ThumbnailGridAltBinding) {
      ThumbnailGridAltBinding videoBinding = (ThumbnailGridAltBinding) binding;
      Glide.with(mContext)
              .asDrawable()
              .load(new File(bean.media.filePath))
              .into(videoBinding.photoPrimary);

      // 视频特有：播放按钮显示逻辑
      videoBinding.iconSecondary.setVisibility(selectMode ? View.GONE : View.VISIBLE);

      // 设置公共视图
      bindCommonViews(
              holder,
              videoBinding.iconQuaternary,   // 分享按钮
              videoBinding.iconPrimary,        // 下载按钮
              videoBinding.iconTertiary,                // 选择按钮
              videoBinding.labelText,           // 日期文本
              videoBinding.photoSecondary,           // 阴影视图
              bean
      );

    }else if(binding instanceof SeekBarBinding){
      SeekBarBinding voiceBinding = (SeekBarBinding) binding;
      // 语音特有处理
      boolean isRtl = SystemUtils.isRtl(mContext);
      // The touch listener and the change listener are replaced on every bind, so a recycled row
      // never keeps the previous bean's handlers.
      voiceBinding.seekBar.setOnTouchListener(new PagerTouchListener(this));
      voiceBinding.seekBar.setScaleX(isRtl ? -1F : 1F);
      voiceBinding.endIcon.setVisibility( selectMode ? View.INVISIBLE : View.VISIBLE);
      // 获取音频总时长
      int audioDuration = SystemUtils.getVideoDuration(bean.media.filePath);
      // 设置 SeekBar 最大值为音频时长
      voiceBinding.seekBar.setMax(audioDuration);

      // 设置 SeekBar 的进度变化监听器
      voiceBinding.seekBar.setOnSeekBarChangeListener(new WhatsDeleteSeekListener(this, bean));

      bindCommonViews(
              holder,
              voiceBinding.shareButton,   // 分享图标
              voiceBinding.downloadButton,      // 下载图标
              voiceBinding.selectButton,              // 选择图标
              voiceBinding.dateText,                     // 日期文本
              voiceBinding.shadowView,         // 阴影视图
              bean
      );

      // 设置播放按钮点击监听器
      voiceBinding.playButton.setOnClickListener(new ShareFileClickListener(this, bean));
      // 设置播放状态变化回调
      VideoPlaybackCallback playbackListener = new VideoPlaybackCallback(this, voiceBinding, audioDuration);
      // 保存监听器和媒体项到 View 的 Tag 中
      voiceBinding.root.setTag(R.id.tag_key_media_item, bean);
      voiceBinding.root.setTag(R.id.tag_key_listener, playbackListener);
      // 添加监听器到音频播放器
      AudioPlayer.getInstance().addListener(bean.name, playbackListener);
    } else if (binding instanceof DeleteMediaItemBinding) {
      // 处理其他文件
      DeleteMediaItemBinding stickBinding = (DeleteMediaItemBinding) binding;
      // 其他文件显示文件名
      stickBinding.title.setText(bean.name);
      bindCommonViews(
              holder,
              stickBinding.share,    // 分享按钮 → iv_share
              stickBinding.download,        // 下载按钮 → iv_download
              stickBinding.select,                // 选择按钮 → iv_select
              stickBinding.date,           // 日期文本 → tv_date
              stickBinding.shadow,                     // 阴影视图 → iv_shadow
              bean
      );
    }
    else if(binding instanceof ConstraintThumbBinding){
      // 处理 ItemWhatsDeleteMediaGifBinding
      ConstraintThumbBinding gifBinding = (ConstraintThumbBinding) binding;
      Glide.with(mContext)
              .asDrawable()
              .load(new File(bean.media.filePath))
              .listener(new ImageLoadListener(this, gifBinding))
              .into(gifBinding.imageOne);
      // 设置公共视图
      bindCommonViews(
              holder,
              gifBinding.iconThree,    // 分享按钮 → iv_share
              gifBinding.iconOne,      // 下载按钮 → iv_download
              gifBinding.iconTwo,              // 选择按钮 → iv_select
              gifBinding.label,         // 日期文本 → tv_date
              gifBinding.imageTwo,                       // 阴影视图 → iv_shadow
              bean
      );

      // Set after bindCommonViews, and only on the gif frame, so it does not replace the root
      // click listener that bindCommonViews installs.
      gifBinding.frame.setOnClickListener(new AnimatedDrawableClickListener(this, gifBinding));
    }
    else if(binding instanceof ThumbnailGridBinding) {
      // 处理 ItemWhatsDeleteMediaStickBinding
      ThumbnailGridBinding stickBinding = (ThumbnailGridBinding) binding;
      Glide.with(mContext)
              .asDrawable()
              .load(new File(bean.media.filePath))
              .into(stickBinding.photoPrimary);
      bindCommonViews(
              holder,
              stickBinding.iconTertiary,    // 分享按钮 → iv_share
              stickBinding.iconPrimary,      // 下载按钮 → iv_download
              stickBinding.iconSecondary,              // 选择按钮 → iv_select
              stickBinding.labelText,         // 日期文本 → tv_date
              stickBinding.photoSecondary,                       // 阴影视图 → iv_shadow
              bean
      );

    }

    // Installed after the type branches so every row type gets the same long-click handling for
    // its bean.
    binding.getRoot().setOnLongClickListener(new DeleteMediaLongClickListener(this, bean));
  }

  /**
   * A duplicate bean returns early without notifying the fragment; a new one is appended and the
   * fragment's updateEmptyState runs after each addition.
   */
  public void addSelected(WhatsDeleteMediaBean item) {
    if(selectedItems.contains(item)){
      return;
    }
    selectedItems.add(item);
    ((WhatsDeleteMediaFragment)presenter).updateEmptyState();
  }

  /**
   * Builds a new ArrayList on each call, keeping adapter order. For example, data with types [0,
   * 1, 0] and itemType 0 yields the two type-0 beans, which sit at indexes 0 and 1 in the result.
   * Callers cast the result to ArrayList, which holds because this method always returns one.
   */
  public @NonNull List<WhatsDeleteMediaBean> getItemsByType(int itemType) {
    List<WhatsDeleteMediaBean> data = getData();
    List<WhatsDeleteMediaBean> arrayList = new ArrayList();
    if (data.isEmpty()) {
      return arrayList;
    }

    for (WhatsDeleteMediaBean bean : data) {
      if (bean.itemType == itemType) {
        arrayList.add(bean);
      }
    }
    return arrayList;
  }

  /**
   * Shared binding for all row types. In select mode share and download become INVISIBLE, so they
   * keep their space and the layout does not shift, and the select icon appears. Outside select
   * mode the select icon is GONE. The root and button listeners are replaced on each call to match
   * the current mode and bean.
   */
  public final void bindCommonViews(
          @NonNull BaseBindingViewHolder holder,
          @NonNull AppCompatImageView shareButton,
          @NonNull AppCompatImageView downloadButton,
          @NonNull AppCompatImageView selectButton,
          @NonNull AppCompatTextView dateText,
          @NonNull RoundRectImageView shadowView,
          @NonNull WhatsDeleteMediaBean bean
  ) {
    // 通用逻辑：控制分享和下载按钮可见性
    shareButton.setVisibility(selectMode ? View.INVISIBLE : View.VISIBLE);
    downloadButton.setVisibility(selectMode ? View.INVISIBLE : View.VISIBLE);
    selectButton.setVisibility(selectMode ? View.VISIBLE : View.GONE);

    // 通用逻辑：设置下载按钮状态
    downloadButton.setImageResource( bean.downloaded ? R.drawable.ic_img_download_successful  : R.drawable.ic_img_download);
    downloadButton.setColorFilter(androidx.core.content.ContextCompat.getColor(mContext, R.color.common_text_color));

    // 通用逻辑：设置选中状态
    if (selectMode) {
      selectButton.setImageResource(  bean.selected  ? R.drawable.ic_whats_delete_select : R.drawable.ic_whats_delete_unselect);
    }

    // 通用逻辑：设置阴影视图可见性
    shadowView.setVisibility(selectMode && bean.selected ? View.VISIBLE : View.GONE);

    // 通用逻辑：设置文件日期
    SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("", ""), LanguageUtils.locale);
    Calendar toCal = Calendar.getInstance();
    toCal.setTimeInMillis(bean.time);
    dateText.setText(sdf.format(toCal.getTime()));

    // 通用逻辑：设置选择点击监听器
    if (selectMode) {
      holder.binding.getRoot().setOnClickListener(
              new DeleteMediaClickListener(this, holder,  selectButton, shadowView ,  bean)
      );
    } else {
      holder.binding.getRoot().setOnClickListener(
              new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                  // Routed through onItemClick, which checks selectMode again when the click
                  // arrives.
                  onItemClick(selectButton, shadowView,  bean);
                }
              }
      );
    }

    // 通用逻辑：设置下载点击监听器
    downloadButton.setOnClickListener(
            new DebouncedClickListener() {
              @Override
              public void onDebouncedClick(View v) {
                // Does nothing once bean.downloaded is true. Otherwise a one-item Observable is
                // flatMapped through RewardedInterstitialAdapter with this adapter, the bean and
                // 3, wrapped by RxSchedulers.subscribeWithError, and its result goes to
                // DeleteResultObserver with this holder. mContext is cast to
                // FragmentManagerProvider here, so the adapter's context must implement it.
                if(!bean.downloaded){
                  // 订阅流，并接收结果
                  RxSchedulers.subscribeWithError(Observable.just("")
                                  .flatMap(new RewardedInterstitialAdapter(WhatsDeleteMediaListAdapter.this ,  bean , 3)),
                                  (FragmentManagerProvider) mContext)
                          .subscribe(new DeleteResultObserver(WhatsDeleteMediaListAdapter.this , holder));
                }
              }
            }
    );

    // 通用逻辑：设置分享点击监听器
    shareButton.setOnClickListener(
            new DebouncedClickListener() {
              @Override
              public void onDebouncedClick(View v) {
                // Shares the file at bean.media.filePath through ShareUtils using the adapter's
                // context.
                ShareUtils.shareFile(mContext, new File(bean.media.filePath));
              }
            }
    );
  }


  /**
   * In select mode the click only toggles the bean: the ^= flips selected and the test reads the
   * new value, so false→true adds it to selectedItems and true→false removes it and notifies the
   * fragment. The select image and shadow are then updated in place without a rebind. Outside
   * select mode the bean's itemType picks the preview.
   */
  public void onItemClick(ImageView viewById, RoundRectImageView viewById1, WhatsDeleteMediaBean entity) {
    // 如果处于选择模式
    if (selectMode) {
      if (entity.selected ^= true) {
        // 选中后加入列表
        addSelected(entity);
      } else {
        selectedItems.remove(entity);
        ((WhatsDeleteMediaFragment) presenter).updateEmptyState();
      }
      viewById.setImageResource(entity.selected ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
      viewById1.setVisibility(selectMode && entity.selected ? View.VISIBLE : View.GONE);
      return;
    }
    // Preview lists hold only beans of the clicked type, and the start position is the bean's
    // index within that filtered list, not its adapter position. Every branch passes 104 and
    // request code 1004.
    int type = entity.itemType;
    if (type == 0) {
      List<WhatsDeleteMediaBean> itemsByType = getItemsByType(0);
      // Types 0, 3 and 4 all open ImagePreviewActivity with a copy of the filtered list.
      ImagePreviewActivity.startForResult(((HolderBindingFragment) presenter).getActivity(), new ArrayList<>(itemsByType), ((ArrayList) itemsByType).indexOf(entity), 104, 1004);
    } else if (type == 1) {
      List<WhatsDeleteMediaBean> itemsByType2 = getItemsByType(1);
      ComponentActivity activity = ((HolderBindingFragment) presenter).getActivity();
      ArrayList arrayList = new ArrayList(itemsByType2);
      int indexOf = ((ArrayList) itemsByType2).indexOf(entity);
      String extraPosition = VideoPreviewActivity.EXTRA_POSITION;
      // The clicked bean is in its own type list, so this list is empty only if the bean is
      // missing from the adapter data; in that case nothing is started.
      if (!CollectionUtils.isEmpty(arrayList)) {
        // Audio playback is paused before the video preview opens.
        AudioPlayer.getInstance().pause();
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra(VideoPreviewActivity.EXTRA_POSITION, indexOf);
        intent.putExtra(VideoPreviewActivity.EXTRA_ACTION_TYPE, 104);
        // 将列表交给预览页
        MediaHolder.mediaData.setValue(arrayList);
        activity.startActivityForResult(intent, 1004);
      }
    } else if (type == 2) {
      List<WhatsDeleteMediaBean> itemsByType3 = getItemsByType(2);
      ComponentActivity activity2 = ((HolderBindingFragment) presenter).getActivity();
      ArrayList arrayList2 = new ArrayList(itemsByType3);
      int indexOf2 = ((ArrayList) itemsByType3).indexOf(entity);
      String extraPosition2 = AudioPreviewActivity.EXTRA_POSITION;
      // Same pattern as the video branch, using AudioPreviewActivity's own extra keys and with no
      // pause call before starting.
      if (!CollectionUtils.isEmpty(arrayList2)) {
        Intent intent2 = new Intent(activity2, AudioPreviewActivity.class);
        intent2.putExtra(AudioPreviewActivity.EXTRA_POSITION, indexOf2);
        intent2.putExtra(AudioPreviewActivity.EXTRA_TYPE, 104);
        MediaHolder.mediaData.setValue(arrayList2);
        activity2.startActivityForResult(intent2, 1004);
      }
    } else if (type == 3) {
      List<WhatsDeleteMediaBean> itemsByType4 = getItemsByType(3);
      ImagePreviewActivity.startForResult(((HolderBindingFragment) presenter).getActivity(), new ArrayList<>(itemsByType4), ((ArrayList) itemsByType4).indexOf(entity), 104, 1004);
    }else if (type == 4) {
      List<WhatsDeleteMediaBean> itemsByType4 = getItemsByType(4);
      ImagePreviewActivity.startForResult(((HolderBindingFragment) presenter).getActivity(), new ArrayList<>(itemsByType4), ((ArrayList) itemsByType4).indexOf(entity), 104, 1004);
    } else if (type == 5) {
      // 其他文件：直接打开文件
      Context context = mContext;
      String filePath = entity.media.filePath;
      DecimalFormat format = FileUtils.sizeFormat;
      AppLogger.logDebug(StringDecoder.decode("", "") + filePath);
      
      if (TextUtils.isEmpty(filePath)) {
        ToastUtils.showToastMessage(context, StringDecoder.decode("", ""), false);
      } else {
        File file = new File(filePath);
        if (!file.exists()) {
          AppLogger.logDebug(StringDecoder.decode("", ""));
          ToastUtils.showToastMessage(context, StringDecoder.decode("", ""), false);
        } else {
          FileUtils.openFile(file, context);
        }
      }
      return;
    }
  }


  /**
   * Only voice rows set both tags, so for the other row types the instanceof checks fail and
   * nothing happens; the same checks also cover null tags. Removing the listener here stops the
   * player from calling back into a row that now shows another bean.
   */
  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    BaseBindingViewHolder baseHolder = (BaseBindingViewHolder) holder;
    super.onViewRecycled(baseHolder);
    View itemView = baseHolder.binding.getRoot();

    // 从 Tag 中取出回调和媒体项，并移除监听器
    Object listener = itemView.getTag(R.id.tag_key_listener);
    Object media = itemView.getTag(R.id.tag_key_media_item);
    if (listener instanceof AudioPlayer.PlaybackListener && media instanceof WhatsDeleteMediaBean) {
      WhatsDeleteMediaBean bean = (WhatsDeleteMediaBean) media;
      AudioPlayer.PlaybackListener callback = (AudioPlayer.PlaybackListener) listener;
      // Uses the bean.name key and the listener object stored at bind time, matching the
      // addListener call in bindViewHolder.
      AudioPlayer.getInstance().removeListener(bean.name, callback);

    }
  }
}
