/*
 * Sticker that paints a Drawable through the sticker's matrix, sizing itself from the drawable's
 * intrinsic dimensions.
 */
package com.zalvono.uscc.Textutil;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class DrawableStickerr extends Stickerr {
    public Drawable drawable;
    public Rect realBounds;

    public DrawableStickerr(Drawable drawable) {

        // The drawable must be assigned before realBounds is built, because getWidth and getHeight
        // read it.
        this.drawable = drawable;
        // Bounds are fixed here from the intrinsic size. A drawable that reports -1, meaning no
        // intrinsic size under the Drawable API, gives an empty rect.
        realBounds = new Rect(0, 0, getWidth(), getHeight());

    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore bracket the concat so the sticker's transform does not carry into later
        // drawing on the same canvas.
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

}
