/*
 * Inflates the how-to screen layout and wraps its root and four child views in a HowToBinding. On
 * that layout it mirrors the title alignment, the text direction and the arrow icon for
 * right-to-left locales. A debounced tap on the next frame asks the hosting WhatsDeleteActivity to
 * move to its next tab. initViews casts the inherited binding field to HowToBinding, so it depends
 * on createBinding having returned one.
 */
package app.deletepermission;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseBindingFragment;
import viewbinding.ViewBinder;
import app.ui.binding.HowToBinding;
import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatsDeleteHowToFragment extends BaseBindingFragment {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public ViewBinder createBinding(LayoutInflater inflater) {
      // With a null parent and attachToRoot false, the root is returned detached and the caller
      // decides where it is added.
      View view = inflater.inflate(R.layout.fragment_whats_delete_how_to, null, false);
      // id is set just before each lookup, so a failed lookup leaves it naming that view; for
      // example, a missing tv_content leaves id at R.id.tv_content.
      int id = R.id.fl_next;
      FrameLayout flNext = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_next);
      if (flNext != null) {
         id = R.id.ic_arrow;
         AppCompatImageView icArrow = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.ic_arrow);
         if (icArrow != null) {
            id = R.id.tv_content;
            AppCompatTextView tvContent = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_content);
            if (tvContent != null) {
               id = R.id.tv_title;
               AppCompatTextView tvTitle = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_title);
               if (tvTitle != null) {
                  // Reached only when all four lookups return non-null; the cast requires the
                  // layout's root to be a ConstraintLayout.
                  return new HowToBinding((ConstraintLayout) view, flNext, icArrow, tvContent, tvTitle);
               }
            }
         }
      }
      // Reports the first view id that could not be found in the layout.
      String resourceName = view.getResources().getResourceName(id);
      // The message is the decoded prefix followed by the full resource name of the missing view.
      throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
   }

   @Override
   public void initViews(Bundle savedInstanceState) {
      // The direction is read once; the title alignment, text direction and arrow flip all follow
      // it, and scaleX -1 mirrors the arrow horizontally.
      final boolean isRtl = SystemUtils.isRtl(getActivity());
      ((HowToBinding) binding).tvTitle.setGravity(isRtl ? Gravity.RIGHT : Gravity.LEFT);
      ((HowToBinding) binding).tvContent.setTextDirection(isRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
      ((HowToBinding) binding).icArrow.setScaleX(isRtl ? -1 : 1);

      ((HowToBinding) binding).flNext.setOnClickListener(new DebouncedClickListener() {
         @Override
         public void onDebouncedClick(View v) {
            // instanceof is false both for another host activity and for a null activity after
            // detaching, so in those cases the tap does nothing.
            if (WhatsDeleteHowToFragment.this.getActivity() instanceof WhatsDeleteActivity) {
               ((WhatsDeleteActivity) WhatsDeleteHowToFragment.this.getActivity()).goToNextTab();
            }
         }
      });
   }

   /**
    * Nothing needs to happen on first visibility for this screen.
    */
   @Override
   public void onFirstVisible() {
   }

}
