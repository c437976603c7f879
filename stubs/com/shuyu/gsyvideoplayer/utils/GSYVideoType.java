// Stand-in for GSYVideoPlayer's GSYVideoType (GSYVideoPlayer is not served): the show type of the render view,
// which stays the default one here.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;

    public static int showType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return showType;
    }
}
