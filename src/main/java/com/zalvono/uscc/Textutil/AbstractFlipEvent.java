/*
 * Flips the current sticker when a touch on its icon is released, in a direction each subclass
 * supplies through getFlipDirection.
 */
package com.zalvono.uscc.Textutil;

import android.view.MotionEvent;

public abstract class AbstractFlipEvent implements StickerIconEvent {
    public abstract int getFlipDirection();

    @Override
    public void onActionDown(StickerVieww stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerVieww stickerView, MotionEvent event) {
    }

    /**
     * Down and move do nothing; the flip happens on release, and the subclass's direction goes
     * straight to flipCurrentSticker.
     */
    @Override
    public void onActionUp(StickerVieww stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(getFlipDirection());
    }
}
