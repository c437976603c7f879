/*
 * Runnable that, when run, paints the banner view of the given WhatsWeb activity binding with the
 * dark banner background color resource.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import databinding.ActivityWhatsWebBinding;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DarkBannerBackground implements Runnable {

    public final ActivityWhatsWebBinding binding;

    public DarkBannerBackground(WhatsWebActivity.BannerThemeCallback callback, ActivityWhatsWebBinding binding) {
        this.binding = binding;
    }

    @Override
    public void run() {
        binding.banner.setBackgroundResource(R.color.common_banner_ad_bg_color_dark);
    }
}
