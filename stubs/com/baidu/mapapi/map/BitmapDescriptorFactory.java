// Stand-in: Baidu map SDK BitmapDescriptorFactory (the map draws nothing, so the view is not rendered).
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
