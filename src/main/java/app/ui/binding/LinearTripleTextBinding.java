/*
 * Inflates the common dialog layout and wraps its LinearLayout root and three text views. inflate
 * looks up tv_right, tv_left and tv_title in that order and returns a binding only when all three
 * exist. Otherwise it throws a NullPointerException naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinder;

import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class LinearTripleTextBinding implements ViewBinder {
  public final LinearLayout root;

  public final TextView bodyText;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * bodyText is the view found as tv_right and subtitleText the one found as tv_left, so the field
   * names do not follow the ids.
   */
  public LinearTripleTextBinding(LinearLayout rootView, TextView bodyText,
      TextView subtitleText, TextView titleText) {
    this.root = rootView;
    this.bodyText = bodyText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Inflated without a parent, so the caller must attach getRoot() itself.
   */
  public static LinearTripleTextBinding inflate(LayoutInflater layoutInflater) {
    View view = layoutInflater.inflate(R.layout.dialog_common, null, false);
    // Id of the view looked up last, named in the error when it is missing
    int id = R.id.tv_right;
    TextView bodyText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_right);
    if (bodyText != null) {
      id = R.id.tv_left;
      TextView subtitleText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_left);
      if (subtitleText != null) {
        id = R.id.tv_title;
        TextView titleText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
        if (titleText != null) {
          // The cast requires dialog_common's root to be a LinearLayout.
          return new LinearTripleTextBinding((LinearLayout) view, bodyText, subtitleText, titleText);
        }
      }
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_left yields a name
    // ending in id/tv_left.
    String resourceName = view.getResources().getResourceName(id);
    // The message is the decoded prefix joined with that resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
