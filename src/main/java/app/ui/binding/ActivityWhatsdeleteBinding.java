/*
 * A view-binding holder for the deleted-messages screen. The static inflate method builds the
 * layout, looks up each child view by id and, when all are present, passes them to the
 * constructor. A missing view stops the lookup and turns into a NullPointerException that names
 * that view's resource. getRoot returns the root LinearLayout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class ActivityWhatsdeleteBinding implements ViewBinder {
    public final LinearLayout root;

    public final FrameLayout flBack;

    public final AppCompatImageView icEdit;

    public final AppCompatImageView ivAction;

    public final AppCompatImageView ivShare;

    public final LinearLayout llBannerAd;

    public final LinearLayout llPermission;

    public final LinearLayout llWhatsDelete;

    public final TabLayout tabLayout;

    public final TextView tvTitle;

    public final ViewPager2 viewPager;

    public final ViewPager2 viewPagerNoPermission;

    public ActivityWhatsdeleteBinding(LinearLayout rootView, FrameLayout flBack, AppCompatImageView icEdit, AppCompatImageView ivAction, AppCompatImageView ivShare, LinearLayout llBannerAd, LinearLayout llPermission, LinearLayout llWhatsDelete, TabLayout tabLayout, TextView tvTitle, ViewPager2 viewPager, ViewPager2 viewPagerNoPermission) {
        this.root = rootView;
        this.flBack = flBack;
        this.icEdit = icEdit;
        this.ivAction = ivAction;
        this.ivShare = ivShare;
        this.llBannerAd = llBannerAd;
        this.llPermission = llPermission;
        this.llWhatsDelete = llWhatsDelete;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
        this.viewPagerNoPermission = viewPagerNoPermission;
    }

    /**
     * Inflates activity_whats_delete and binds its twelve views, throwing as soon as one lookup
     * comes back null. When attachToParent is true the parent must be non-null, since
     * parent.addView is called on it directly.
     */
    public static ActivityWhatsdeleteBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply the root's layout
        // params; attaching is then done by hand below, so the inflated root, not the parent, is
        // what gets bound.
        View view = layoutInflater.inflate(R.layout.activity_whats_delete, parent, false);
        if (attachToParent) {
            // The view is added before any lookup, so it stays attached to the parent even when
            // the method then throws for a missing child.
            parent.addView(view);
        }
        // Id of the view looked up last, named in the error when it is missing
        int id = R.id.fl_back;
        // Each lookup is tried only after the previous one succeeded and first moves id to the
        // view being sought, so the first null result leaves id naming exactly that view; for
        // example, a missing ic_edit exits with id equal to R.id.ic_edit.
        FrameLayout flBack = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_back);
        if (flBack != null) {
            id = R.id.ic_edit;
            AppCompatImageView icEdit = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.ic_edit);
            if (icEdit != null) {
                id = R.id.iv_action;
                AppCompatImageView ivAction = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_action);
                if (ivAction != null) {
                    id = R.id.iv_share;
                    AppCompatImageView ivShare = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_share);
                    if (ivShare != null) {
                        id = R.id.ll_banner_ad;
                        LinearLayout llBannerAd = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
                        if (llBannerAd != null) {
                            id = R.id.ll_permission;
                            LinearLayout llPermission = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_permission);
                            if (llPermission != null) {
                                id = R.id.ll_whats_delete;
                                LinearLayout llWhatsDelete = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_whats_delete);
                                if (llWhatsDelete != null) {
                                    id = R.id.tab_layout;
                                    TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(view, R.id.tab_layout);
                                    if (tabLayout != null) {
                                        id = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                                        if (tvTitle != null) {
                                            id = R.id.view_pager;
                                            ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(view, R.id.view_pager);
                                            if (viewPager != null) {
                                                id = R.id.view_pager_no_permission;
                                                ViewPager2 viewPagerNoPermission = (ViewPager2) ViewUtils.findChildViewById(view, R.id.view_pager_no_permission);
                                                if (viewPagerNoPermission != null) {
                                                    // The root is cast to LinearLayout, so the layout's
                                                    // top element must be one or this throws
                                                    // ClassCastException.
                                                    return new ActivityWhatsdeleteBinding((LinearLayout) view, flBack, icEdit, ivAction, ivShare, llBannerAd, llPermission, llWhatsDelete, tabLayout, tvTitle, viewPager, viewPagerNoPermission);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the id left by the failed lookup to its full resource name,
        // which is appended to the message thrown below.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
