/*
 * Icon handler that aligns the current sticker horizontally when a touch on its icon ends.
 */
package com.zalvono.uscc.Textutil;

import android.view.MotionEvent;

public class AlignHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerVieww stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerVieww stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerVieww stickerView, MotionEvent event) {
        // Down and move are no-ops, so moving over the icon changes nothing until release.
        stickerView.alignHorizontally();
    }
}
