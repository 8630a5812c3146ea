/*
 * Stand-in for the Umeng ad SDK's native ad container (stubs/, not the real SDK): a plain
 * FrameLayout that the ad is bound to.
 */
package com.umeng.union.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UMNativeLayout extends FrameLayout {
    public UMNativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
