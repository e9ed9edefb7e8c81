/*
 * Icon behaviour for the resize corner: moves hand the event to StickerVieww for scaling and
 * rotation, and the up reports a finished zoom on the current sticker.
 */
package com.zalvono.uscc.Textutil;

import android.view.MotionEvent;

/**
 * Scales and rotates the current sticker about its centre while dragged.
 */
public class ZoomIconEventt implements StickerIconEvent {
    /**
     * Nothing to do on down: StickerVieww records the centre, distance, angle and matrix before it
     * calls this.
     */
    @Override
    public void onActionDown(StickerVieww stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerVieww stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerVieww stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
