/*
 * Holds a sticker's placement matrix, visibility and flip flag, and maps its local rectangle
 * through the matrix to give StickerVieww the view corners, the centre and hit tests.
 */
package com.zalvono.uscc.Textutil;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * A sticker of getWidth() x getHeight(), placed on the sticker view by its matrix.
 */
public abstract class Stickerr {
    public Matrix matrix = new Matrix();
    public boolean isFlippedHorizontally;
    public boolean show = true;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        // Copies the values, so later changes to the caller's matrix do not move this sticker.
        this.matrix.set(matrix);
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * The corners on the view: left-top, right-top, left-bottom, right-bottom, as they stand after
     * a flip too.
     */
    public float[] getMappedBoundPoints() {
        // After a horizontal flip about the centre, local x = width lands on the visual left, so
        // left and right swap to keep the corners in visual order for the border and the icons.
        float left = isFlippedHorizontally ? getWidth() : 0;
        float right = getWidth() - left;
        float[] points = {left, 0, right, 0, left, getHeight(), right, getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenterPoint() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // The touch is mapped back into local coordinates, so a rotated or scaled sticker is hit
        // only inside its own rectangle, edges included.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
