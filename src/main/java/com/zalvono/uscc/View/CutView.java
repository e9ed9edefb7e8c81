/*
 * Displays a bitmap placed by one matrix and, while inEdit, the border and the corner icons placed
 * from getPoints. A touch down picks an action by corner icon or, failing that, by whether it
 * lands on the bitmap. Moves then translate the matrix, or scale and rotate it about the mapped
 * centre, stepping from the previous event's position. The listener hears of delete, duplicate and
 * edit requests, while a flip replaces the bitmap itself. fit runs from setImageBitmap and from
 * onSizeChanged, whichever comes once the view has a size.
 */
package com.zalvono.uscc.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.zalvono.uscc.R;

/**
 * Shows one bitmap through a matrix. In edit it draws a border and four corner icons: delete
 * (left-top), flip (right-top), top (left-bottom, duplicates it) and resize (right-bottom, drags
 * to scale and rotate about the centre). A touch on the bitmap drags it; a touch elsewhere is
 * left to the views beneath.
 */
public class CutView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(CutView v);

        void onTop(CutView v);
    }

    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int RESIZE = 2;

    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    /**
     * True once fit has placed the bitmap; it keeps later size changes from undoing the user's
     * moves until a new bitmap is set.
     */
    public boolean fitted;
    public boolean inEdit;
    public OperationListener operationListener;
    public Bitmap deleteBitmap, flipBitmap, topBitmap, resizeBitmap;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int mode = NONE;
    /**
     * Position of the previous touch event, updated after every event and used as the base of each
     * move step.
     */
    public float lastX, lastY;

    public CutView(Context context) {
        super(context);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_delete);
        flipBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_flip);
        topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_top_enable);
        resizeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_resize);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitted = false;
        fit();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * Centres the bitmap, scaled to fit the view with room left for the corner icons.
     */
    public void fit() {
        // Before layout the width is 0, so this returns and onSizeChanged retries once the size is
        // known.
        if (fitted || bitmap == null || getWidth() == 0) {
            return;
        }
        // The delete icon's size is left free so that the icons on the corners stay inside the
        // view: a 1000 x 1000 view, 100 px icons and a 1800 x 900 bitmap give min(0.5, 1) = 0.5.
        float scale = Math.min((float) (getWidth() - deleteBitmap.getWidth()) / bitmap.getWidth(),
                (float) (getHeight() - deleteBitmap.getHeight()) / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // The offsets centre the scaled bitmap, in that example (1000 - 900) / 2 = 50 across and
        // (1000 - 450) / 2 = 275 down.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        fitted = true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /**
     * The bitmap's corners on the view: left-top, right-top, left-bottom, right-bottom, centre.
     */
    public float[] getPoints() {
        // The centre pair at indexes 8 and 9 is the pivot for resizing.
        float[] points = {0, 0, bitmap.getWidth(), 0, 0, bitmap.getHeight(), bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (inEdit) {
            float[] p = getPoints();
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
            canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
            Bitmap[] icons = {deleteBitmap, flipBitmap, topBitmap, resizeBitmap};
            for (int i = 0; i < 4; i++) {
                // Icon i is centred on corner i, so the array's order matches iconAt's numbering.
                canvas.drawBitmap(icons[i], p[2 * i] - icons[i].getWidth() / 2f, p[2 * i + 1] - icons[i].getHeight() / 2f, paint);
            }
        }
    }

    /**
     * The corner (0 to 3, as in getPoints) whose icon is under x, y, or -1.
     */
    public int iconAt(float x, float y) {
        float[] p = getPoints();
        for (int i = 0; i < 4; i++) {
            // Every corner uses a circle of the delete icon's half width, and where icons overlap
            // the first corner that matches wins.
            if (Math.hypot(x - p[2 * i], y - p[2 * i + 1]) <= deleteBitmap.getWidth() / 2f) {
                return i;
            }
        }
        return -1;
    }

    public boolean isInBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Tested in bitmap coordinates, so a rotated bitmap is hit only inside its own outline.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bitmap == null) {
                    return false;
                }
                int icon = inEdit ? iconAt(x, y) : -1;
                if (icon == 0) {
                    operationListener.onDeleteClick();
                } else if (icon == 1) {
                    Matrix mirror = new Matrix();
                    mirror.setScale(-1, 1);
                    // The matrix is kept, so the mirrored bitmap takes the same place on screen.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirror, true);
                } else if (icon == 2) {
                    operationListener.onTop(this);
                } else if (icon == 3) {
                    mode = RESIZE;
                } else if (isInBitmap(x, y)) {
                    operationListener.onEdit(this);
                    mode = DRAG;
                } else {
                    // Declining the down keeps the rest of this gesture away from this view, so a
                    // touch beside the bitmap reaches the views beneath.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Moves step from the previous event, so the matrix changes a little with each
                    // move.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    float[] p = getPoints();
                    // The scale is the ratio of distances from the centre: a touch that was 100 px
                    // away and is now 110 px away gives 1.1, and the angle swept about the centre
                    // is added as rotation.
                    float scale = (float) (Math.hypot(x - p[8], y - p[9]) / Math.hypot(lastX - p[8], lastY - p[9]));
                    double degrees = Math.toDegrees(Math.atan2(y - p[9], x - p[8]) - Math.atan2(lastY - p[9], lastX - p[8]));
                    matrix.postScale(scale, scale, p[8], p[9]);
                    matrix.postRotate((float) degrees, p[8], p[9]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
