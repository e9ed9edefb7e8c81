package com.zalvono.uscc.Textutil;

import android.view.MotionEvent;

/**
 * What a sticker icon does with the touch that started on it.
 */
public interface StickerIconEvent {
    void onActionDown(StickerVieww stickerView, MotionEvent event);

    void onActionMove(StickerVieww stickerView, MotionEvent event);

    void onActionUp(StickerVieww stickerView, MotionEvent event);
}
