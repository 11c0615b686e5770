// Stand-in: Baidu map SDK MapView (plain view, no rendering).
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean laidOut;

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }
    public BaiduMap getMap() { return map; }

    /** The map counts as loaded after the first layout. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            // Fires after the first layout here, not after map tiles load as in the real SDK.
            post(map::loaded);
        }
    }

    public void showZoomControls(boolean show) { }
    public void onCreate(Context context, Bundle savedInstanceState) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { }
    public void onSaveInstanceState(Bundle outState) { }
}
