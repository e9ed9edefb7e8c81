package com.zalvono.uscc.Textutil;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * An icon drawn centred on one corner of the handling sticker, by position: 0 left-top, 1
 * right-top, 2 left-bottom, 3 right-bottom. The touches on it go to its event.
 */
public class BitmapStickerrIconn extends DrawableStickerr implements StickerIconEvent {
    public int position;
    public String tag;
    public float x, y;
    public StickerIconEvent iconEvent;

    public BitmapStickerrIconn(Drawable drawable, int position, String tag) {
        super(drawable);
        this.position = position;
        this.tag = tag;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /**
     * Centres the icon on x, y and draws it.
     */
    public void draw(Canvas canvas, float x, float y) {
        this.x = x;
        this.y = y;
        getMatrix().setTranslate(x - getWidth() / 2f, y - getHeight() / 2f);
        draw(canvas);
    }

    public boolean isTouched(float touchX, float touchY) {
        return Math.abs(touchX - x) <= getWidth() / 2f && Math.abs(touchY - y) <= getHeight() / 2f;
    }

    @Override
    public void onActionDown(StickerVieww stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerVieww stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerVieww stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}
