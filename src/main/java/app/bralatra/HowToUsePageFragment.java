/*
 * Shows the three-step guide page inside a scroll view. createBinding checks that all eight
 * required children exist, and initViews fills three text views with step strings passed through
 * HighlightTextBuilder with the common text color.
 */
package app.bralatra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingFragment;
import strings.StringDecoder;
import app.ui.binding.ScrollTextBinding;
import views.ViewUtils;

import whatsapp.scan.whatscan.util.HighlightTextBuilder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class HowToUsePageFragment extends BaseBindingFragment {

    public static final int PAGE_INDEX = 0;

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Steps one and three are highlighted as they stand, without format arguments.
        String str1 = getString(R.string.web_guide_step_one);
        ((ScrollTextBinding) binding).titleText.setText(
                HighlightTextBuilder.buildHighlightedText(getContext(), str1, R.color.common_text_color));

        TextView subtitleText = ((ScrollTextBinding) binding).subtitleText;
        // Step two is formatted with two other string resources, then every occurrence of the
        // decoded marker is removed, since String.replace replaces all matches, not only the last
        // ones.
        String str2 = getString(R.string.web_guide_step_two, getString(R.string.linked_devices), getString(R.string.link_a_device))
                .replace(StringDecoder.decode("", ""), "");
        subtitleText.setText(HighlightTextBuilder.buildHighlightedText(getContext(), str2, R.color.common_text_color));

        TextView bodyText = ((ScrollTextBinding) binding).bodyText;
        String str3 = getString(R.string.web_guide_step_three);
        bodyText.setText(HighlightTextBuilder.buildHighlightedText(getContext(), str3, R.color.common_text_color));
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_web_how_to_use_android, null, false);
        // Lookups run in the order images, content containers, then text views; missingId always
        // holds the id being tested, so the exception names the first missing child. For example,
        // if ll_content_2 is absent, the later ids are never checked and the message ends with its
        // resource name.
        int missingId = R.id.iv_img_1;
        ImageView image1 = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_img_1);
        if (image1 != null) {
            missingId = R.id.iv_img_2;
            ImageView image2 = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_img_2);
            if (image2 != null) {
                missingId = R.id.ll_content_1;
                LinearLayoutCompat content1 = (LinearLayoutCompat) ViewUtils.findChildViewById(view,
                        R.id.ll_content_1);
                if (content1 != null) {
                    missingId = R.id.ll_content_2;
                    LinearLayoutCompat content2 = (LinearLayoutCompat) ViewUtils.findChildViewById(view,
                            R.id.ll_content_2);
                    if (content2 != null) {
                        missingId = R.id.ll_content_3;
                        LinearLayoutCompat content3 = (LinearLayoutCompat) ViewUtils.findChildViewById(view,
                                R.id.ll_content_3);
                        if (content3 != null) {
                            missingId = R.id.tv_content_1;
                            TextView text1 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_1);
                            if (text1 != null) {
                                missingId = R.id.tv_content_2;
                                TextView text2 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_2);
                                if (text2 != null) {
                                    missingId = R.id.tv_content_3;
                                    TextView text3 = (TextView) ViewUtils.findChildViewById(view,
                                            R.id.tv_content_3);
                                    if (text3 != null) {
                                        // The root is cast to NestedScrollView, so the layout's
                                        // top element must be of that type or a ClassCastException
                                        // follows.
                                        return new ScrollTextBinding((NestedScrollView) view, image1, image2,
                                                content1, content2, content3, text1, text2, text3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the id in package:type/entry form, which is appended to the
        // decoded prefix.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }
}
