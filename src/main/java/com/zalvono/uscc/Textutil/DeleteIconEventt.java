/*
 * Icon handler that removes the current sticker when a touch on the delete icon is released.
 */
package com.zalvono.uscc.Textutil;

import android.view.MotionEvent;

public class DeleteIconEventt implements StickerIconEvent {
    @Override
    public void onActionDown(StickerVieww stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerVieww stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerVieww stickerView, MotionEvent event) {
        // Removal waits for the up event; down and move leave the sticker untouched.
        stickerView.removeCurrentSticker();
    }

}
