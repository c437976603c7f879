package whatsapp.scan.whatscan.ui.activity.whatsweb;

import views.ViewUtils;

import viewbinding.ViewBinder;

import strings.StringDecoder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.binioter.guideview.MaskView;

import app.ui.binding.CardRowBinding;

import app.theme.ThemeCallback;
import app.web.ThemeStyle;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

import y7.e_2;

public class GuideViewComponent extends com.binioter.guideview.b_2 {
    public final GuideHost host;

    public GuideViewComponent(GuideHost host) {
        this.host = host;
    }

    @Override
    public int a() {
        return 4;
    }

    @Override
    public int e() {
        return 0;
    }

    @Override
    public int d() {
        return 0;
    }

    @Override
    public int b() {
        return 64;
    }

    @Override
    public View c(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.component_whats_web_guide, null, false);
        int missingId = R.id.card_view;
        CardView cardView = (CardView) ViewUtils.findChildViewById(view, R.id.card_view);
        if (cardView != null) {
            missingId = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_icon);
            if (ivIcon != null) {
                LinearLayoutCompat root = (LinearLayoutCompat) view;
                missingId = R.id.tv_content;
                TextView tvContent = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content);
                if (tvContent != null) {
                    missingId = R.id.tv_dismiss;
                    TextView tvDismiss = (TextView) ViewUtils.findChildViewById(view, R.id.tv_dismiss);
                    if (tvDismiss != null) {
                        missingId = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                        if (tvTitle != null) {
                            CardRowBinding binding = new CardRowBinding(root, cardView, ivIcon, root, tvContent, tvDismiss, tvTitle);
                            MaskView.a config = new MaskView.a(-1, -2);
                            config.c = d();
                            config.d = e();
                            config.a = a();
                            config.b = b();
                            root.setLayoutParams(config);

                            tvDismiss.setOnClickListener(new e_2(this, 3));

                            final Context context = inflater.getContext();
                            ThemeStyle.dispatchResult(context, binding, new ThemeCallback() {
                                @Override
                                public void onLightTheme(ViewBinder binder) {
                                    CardRowBinding binding = (CardRowBinding) binder;
                                    binding.secondText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
                                    binding.firstText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
                                    binding.card.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                                    binding.icon.setImageResource(R.drawable.ic_img_tips_corner);
                                }

                                @Override
                                public void onDarkTheme(ViewBinder binder) {
                                    CardRowBinding binding = (CardRowBinding) binder;
                                    binding.secondText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                                    binding.firstText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                                    binding.card.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.bg_drawer_dark));
                                    binding.icon.setImageResource(R.drawable.ic_img_tips_corner_night);
                                }
                            });

                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    public interface GuideHost {

        /** Closes the guide the card belongs to. */
        void dismissGuide();
    }
}
