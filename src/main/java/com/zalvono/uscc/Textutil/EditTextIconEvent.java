/*
 * Icon handler that starts editing the current text sticker when a touch on its icon is released.
 */
package com.zalvono.uscc.Textutil;

import android.view.MotionEvent;

public class EditTextIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerVieww stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerVieww stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerVieww stickerView, MotionEvent event) {
        // Down and move do nothing, so editing begins only on the up event.
        stickerView.editTextSticker();
    }

}
