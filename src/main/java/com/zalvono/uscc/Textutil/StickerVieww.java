/*
 * Keeps an ordered list of stickers, draws them, and turns touches into selecting, dragging, icon
 * actions, clicks and double taps, all reported to one listener. A touch down records the
 * sticker's centre, the touch's distance and angle from it, and its matrix. Moves then rebuild the
 * matrix from that record, by translation or through an icon event such as
 * zoomAndRotateCurrentSticker. Edits, removal, flips and alignment act on the handling sticker,
 * and lastHandlingSticker keeps the last non-null one.
 */
package com.zalvono.uscc.Textutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers in order and, unless locked, the handling sticker's border and its icons at
 * the corners. A touch on an icon goes to that icon's event; a touch on a sticker makes it the
 * handling sticker and drags it; a tap reports a click, two quick taps a double tap. A touch on no
 * sticker is reported and left to the views beneath.
 */
public class StickerVieww extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Stickerr sticker);

        void onStickerClicked(Stickerr sticker);

        void onStickerDeleted(Stickerr sticker);

        void onStickerDragFinished(Stickerr sticker);

        void onStickerTouchedDown(Stickerr sticker);

        void onStickerZoomFinished(Stickerr sticker);

        void onStickerFlipped(Stickerr sticker);

        void onStickerDoubleTapped(Stickerr sticker);

        void onStickerTouchOutside();

        void onTouchDownForBeauty(float x, float y);

        void onTouchDragForBeauty(float x, float y);

        void onTouchUpForBeauty(float x, float y);
    }

    /**
     * Touch modes: NONE after an up or a touch outside, DRAG for a touch on a sticker, ICON for a
     * touch that started on an icon.
     */
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ICON = 2;

    public List<Stickerr> stickers = new ArrayList<>();
    public List<BitmapStickerrIconn> icons = new ArrayList<>();
    public Stickerr handlingSticker;
    public Stickerr lastHandlingSticker;
    public BitmapStickerrIconn currentIcon;
    public boolean locked;
    public boolean constrained;
    public OnStickerOperationListener onStickerOperationListener;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int currentMode = NONE;
    /**
     * Recorded on touch down: the touch point and its distance and angle from the sticker's
     * centre, the base for every move in the gesture.
     */
    public float downX, downY, oldDistance, oldRotation;
    public PointF midPoint = new PointF();
    public Matrix downMatrix = new Matrix();
    /**
     * Time of the last single tap, or 0 after a double tap so that a third quick tap starts over.
     */
    public long lastClickTime;
    public int touchSlop;

    public StickerVieww(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw unless this is cleared, and the stickers are drawn there.
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIcons(List<BitmapStickerrIconn> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public List<Stickerr> getStickers() {
        return stickers;
    }

    public Stickerr getCurrentSticker() {
        return handlingSticker;
    }

    /**
     * A null sticker clears the selection but leaves lastHandlingSticker on the previous one, so
     * showLastHandlingSticker can still reach it.
     */
    public void setHandlingSticker(Stickerr sticker) {
        handlingSticker = sticker;
        if (sticker != null) {
            lastHandlingSticker = sticker;
        }
        invalidate();
    }

    public Stickerr getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    public void showLastHandlingSticker() {
        if (lastHandlingSticker != null) {
            lastHandlingSticker.setShow(true);
            invalidate();
        }
    }

    /**
     * Adds the sticker centred on the view, scaled down to fit it if larger, as the handling one.
     */
    public StickerVieww addSticker(Stickerr sticker) {
        // The scale never exceeds 1: in a 1000 x 800 view, a 2000 x 400 sticker gets min(0.5, 2) =
        // 0.5 and is shrunk about the view's centre after being centred.
        float scale = Math.min(1, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        sticker.getMatrix().postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        stickers.add(sticker);
        setHandlingSticker(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        return this;
    }

    /**
     * Puts the sticker in the handling sticker's place, where it stands.
     */
    public boolean replace(Stickerr sticker) {
        if (handlingSticker == null || sticker == null) {
            return false;
        }
        // The new sticker takes over the old one's position, scale, rotation and list index, so
        // its drawing order is unchanged.
        sticker.setMatrix(handlingSticker.getMatrix());
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        setHandlingSticker(sticker);
        return true;
    }

    public boolean removeCurrentSticker() {
        // Fails when nothing is selected or the sticker is no longer in the list; the listener
        // hears of the deletion before the selection is cleared.
        if (handlingSticker == null || !stickers.remove(handlingSticker)) {
            return false;
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(handlingSticker);
        }
        handlingSticker = null;
        invalidate();
        return true;
    }

    /**
     * Direction 1 mirrors the handling sticker horizontally about its own centre.
     */
    public void flipCurrentSticker(int direction) {
        if (handlingSticker == null || direction != 1) {
            return;
        }
        // preScale works in the sticker's own coordinates, so the mirror is about its centre
        // whatever its rotation; the flag lets getMappedBoundPoints keep the corners in visual
        // order.
        handlingSticker.getMatrix().preScale(-1, 1, handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
        handlingSticker.isFlippedHorizontally = !handlingSticker.isFlippedHorizontally;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(handlingSticker);
        }
        invalidate();
    }

    /**
     * Moves the handling sticker so that its centre stands on the view's vertical centre line.
     */
    public void alignHorizontally() {
        if (handlingSticker != null) {
            // Uses the mapped centre, so a rotated or scaled sticker is centred on its visual
            // middle, and its vertical position is untouched.
            handlingSticker.getMatrix().postTranslate(getWidth() / 2f - handlingSticker.getMappedCenterPoint().x, 0);
            invalidate();
        }
    }

    /**
     * Hands the handling sticker to the editor, as a double tap does.
     */
    public void editTextSticker() {
        if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
        }
    }

    /**
     * Scales and rotates the handling sticker about its centre, by how far and round the touch has
     * moved from where it went down.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        // Both factors compare the current touch with the record from touch down, not with the
        // previous move: a touch that went down 100 px from the centre and is now 150 px away
        // gives scale 1.5, and the change in angle since the down is added as rotation.
        float scale = (float) Math.hypot(event.getX() - midPoint.x, event.getY() - midPoint.y) / oldDistance;
        // Starting from downMatrix each time stops scale and rotation from compounding over the
        // many move events of one gesture.
        Matrix matrix = new Matrix(downMatrix);
        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        matrix.postRotate(rotation(event.getX(), event.getY()) - oldRotation, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(matrix);
    }

    public float rotation(float x, float y) {
        // Angle in degrees of x, y around midPoint, from -180 to 180; a jump across that boundary
        // makes a 360-degree difference, which looks the same.
        return (float) Math.toDegrees(Math.atan2(y - midPoint.y, x - midPoint.x));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stickerr sticker : stickers) {
            if (sticker.isShow()) {
                sticker.draw(canvas);
            }
        }
        if (locked || handlingSticker == null || !handlingSticker.isShow()) {
            return;
        }
        // Bound points come as left-top, right-top, left-bottom, right-bottom, so the lines join
        // corners 0-1, 1-3, 3-2 and 2-0 to trace the outline rather than its diagonals.
        float[] p = handlingSticker.getMappedBoundPoints();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        // Drawn last to first, so that the icon on top of a shared corner is the one a touch finds.
        for (int i = icons.size() - 1; i >= 0; i--) {
            BitmapStickerrIconn icon = icons.get(i);
            icon.draw(canvas, p[2 * icon.position], p[2 * icon.position + 1]);
        }
    }

    public BitmapStickerrIconn findIcon(float x, float y) {
        if (handlingSticker == null || !handlingSticker.isShow()) {
            return null;
        }
        // Icon centres are recomputed from the current corners rather than read from the last
        // draw, so a hit test after a move or an edit sees where the icons now are.
        float[] p = handlingSticker.getMappedBoundPoints();
        for (BitmapStickerrIconn icon : icons) {
            icon.x = p[2 * icon.position];
            icon.y = p[2 * icon.position + 1];
            if (icon.isTouched(x, y)) {
                return icon;
            }
        }
        return null;
    }

    public Stickerr findSticker(float x, float y) {
        // Searches from the end of the list, which is drawn last and so lies on top, and skips
        // hidden stickers.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).isShow() && stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, touches get FrameLayout's default handling, and the stickers and the
        // selection stay as they are.
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // An icon wins over a sticker beneath it; when an icon is hit, the handling
                // sticker stays as it was, since icons show only around it.
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    currentMode = ICON;
                } else {
                    currentMode = DRAG;
                    setHandlingSticker(findSticker(x, y));
                }
                // Returning false on the down means the rest of this gesture is not delivered
                // here, which leaves it to the views beneath.
                if (handlingSticker == null) {
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerTouchOutside();
                    }
                    currentMode = NONE;
                    return false;
                }
                // Icon events such as zooming read these fields during the moves that follow.
                midPoint = handlingSticker.getMappedCenterPoint();
                oldDistance = (float) Math.hypot(x - midPoint.x, y - midPoint.y);
                oldRotation = rotation(x, y);
                downMatrix.set(handlingSticker.getMatrix());
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchedDown(handlingSticker);
                }
                if (currentIcon != null) {
                    currentIcon.onActionDown(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentMode == ICON) {
                    currentIcon.onActionMove(this, event);
                } else if (currentMode == DRAG && handlingSticker != null) {
                    // Each move applies the full offset from the down point to the matrix recorded
                    // at the down, so offsets do not pile up across moves.
                    Matrix matrix = new Matrix(downMatrix);
                    matrix.postTranslate(x - downX, y - downY);
                    handlingSticker.setMatrix(matrix);
                    if (constrained) {
                        PointF center = handlingSticker.getMappedCenterPoint();
                        // When constrained, the sticker's centre is clamped into the view: a
                        // centre dragged to x = -30 is pushed back by 30 to x = 0.
                        handlingSticker.getMatrix().postTranslate(Math.max(0, Math.min(center.x, getWidth())) - center.x,
                                Math.max(0, Math.min(center.y, getHeight())) - center.y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                Stickerr sticker = handlingSticker;
                if (currentMode == ICON) {
                    currentIcon.onActionUp(this, event);
                } else if (currentMode == DRAG && sticker != null && onStickerOperationListener != null) {
                    // Less than touch slop on both axes counts as a tap; anything more ends a
                    // drag.
                    if (Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                        // A tap within the double-tap timeout of the previous tap reports a click
                        // and then a double tap.
                        boolean doubleTap = event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout();
                        lastClickTime = doubleTap ? 0 : event.getEventTime();
                        onStickerOperationListener.onStickerClicked(sticker);
                        if (doubleTap) {
                            onStickerOperationListener.onStickerDoubleTapped(sticker);
                        }
                    } else {
                        onStickerOperationListener.onStickerDragFinished(sticker);
                    }
                }
                currentMode = NONE;
                break;
        }
        // Every handled event redraws and is consumed, so moves and the up keep arriving after an
        // accepted down.
        invalidate();
        return true;
    }
}
