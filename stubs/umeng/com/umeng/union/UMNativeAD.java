/*
 * Stand-in for the Umeng SDK's native ad (stubs/, not the real SDK): an image address, a video
 * flag, and binding that reports the exposure and the clicks on the given views to the listener.
 */
package com.umeng.union;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.union.api.UMUnionApi;

import java.util.List;

public final class UMNativeAD implements UMUnionApi.AdDisplay {
    private final String imageUrl;
    private final boolean video;
    private UMUnionApi.AdEventListener listener;

    public UMNativeAD(String imageUrl, boolean video) {
        this.imageUrl = imageUrl;
        this.video = video;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isVideo() {
        return video;
    }

    public void setAdEventListener(UMUnionApi.AdEventListener listener) {
        this.listener = listener;
    }

    public void bindView(Context context, ViewGroup container, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) listener.onClicked(v);
            });
        }
        if (listener != null) listener.onExposed();
    }
}
