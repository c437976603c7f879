// Stand-in for a GSYVideoPlayer render-view type under the name a shrinker gave it (GSYVideoPlayer is not served):
// app.ui.layout.LayoutHelper only declares a field of this type; nothing is called on it.
package com.shuyu.gsyvideoplayer.render.view;

public class a {
}
