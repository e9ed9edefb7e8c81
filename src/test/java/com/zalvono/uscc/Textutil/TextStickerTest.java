/*
 * Tests of text stickers in MainActivity's PhotoEditorVieww. setUp opens the text dialog from
 * rl_text and saves HELLO, so every test starts with exactly one sticker. Helpers fill and save
 * the dialog, pick the newest sticker, tap it at its mapped centre, or read its mapped corner
 * points. The last test uses those corners to hit the flip, centre, zoom and delete icons.
 */
package com.zalvono.uscc.Textutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zalvono.uscc.R;
import com.zalvono.uscc.TestUtil;
import com.zalvono.uscc.activity.MainActivity;
import com.zalvono.uscc.fragment.TextFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    // Robolectric's legacy text measuring makes a character one pixel wide: long lines give the
    // sticker room between its corner icons.
    static final String HELLO = "Hello, this is the first line of a text sticker, made long.\nAnd a second line.";
    MainActivity main;
    PhotoEditorVieww view;

    @Before
    public void setUp() {
        main = Robolectric.setupActivity(MainActivity.class);
        view = main.findViewById(R.id.photo_editor_view);
        main.findViewById(R.id.rl_text).performClick();
        done(HELLO);
    }

    EditText editText() {
        // Showing the dialog goes through a fragment transaction, so the looper is drained before
        // its EditText can be found.
        TestUtil.finishTasks();
        return main.textEditorDialogFragment.getDialog().findViewById(R.id.add_text_edit_text);
    }

    void done(String text) {
        editText().setText(text);
        main.textEditorDialogFragment.getDialog().findViewById(R.id.image_view_save_change).performClick();
        // Draining after the click lets the dismissal and the resulting sticker change run before
        // anything is asserted.
        TestUtil.finishTasks();
    }

    PTextView sticker() {
        // The newest sticker is the last element of the view's list.
        return (PTextView) view.getStickers().get(view.getStickers().size() - 1);
    }

    void tapSticker() {
        PointF center = sticker().getMappedCenterPoint();
        TestUtil.tap(view, center.x, center.y);
    }

    float[] corners() {
        return sticker().getMappedBoundPoints();
    }

    @Test
    public void typedTextBecomesATextStickerAndAnEmptyOneAddsNothing() {
        assertEquals(1, view.getStickers().size());
        assertEquals(HELLO, sticker().getPolishText().text);

        main.findViewById(R.id.rl_text).performClick();
        // The dialog turns empty text into null, so the count must stay at one.
        done("");
        assertEquals(1, view.getStickers().size());
    }

    @Test
    public void tapTurnsTheStickerRed() {
        tapSticker();
        assertEquals(Color.RED, sticker().textPaint.getColor());
    }

    @Test
    public void doubleTapEditsTheStickerAndKeepsItOnEmptyTextOrBack() {
        tapSticker();
        // A second tap on an already selected sticker opens it for editing and hides it while the
        // dialog is up.
        tapSticker();
        assertFalse(sticker().isShow());
        assertEquals(HELLO, editText().getText().toString());
        done(HELLO + "!");
        assertEquals(1, view.getStickers().size());
        assertEquals(HELLO + "!", sticker().getPolishText().text);

        PTextView old = sticker();
        tapSticker();
        tapSticker();
        editText();
        // cancel() closes the dialog without the save button, so onBackButton fires and the hidden
        // sticker must be shown again.
        main.textEditorDialogFragment.getDialog().cancel();
        TestUtil.finishTasks();
        assertTrue(old.isShow());

        tapSticker();
        tapSticker();
        done("");
        // While an existing sticker is being edited, saving empty text shows this toast and keeps
        // the same object instead of removing or replacing it.
        assertEquals("Please Write Something...", ShadowToast.getTextOfLatestToast());
        assertSame(old, sticker());
    }

    @Test
    public void cornerIconsDeleteFlipCenterAndZoomTheSticker() {
        // The mapped bound points are four x,y pairs. As used here, 0-1 is the delete icon, 2-3
        // flip, 4-5 centre and 6-7 zoom.
        float[] p = corners();
        TestUtil.tap(view, p[2], p[3]);
        assertTrue(sticker().isFlippedHorizontally);
        float[] left = {0, 0};
        sticker().getMatrix().mapPoints(left);
        // After the horizontal flip, the sticker's local origin maps onto the former second
        // corner, which shows the mirror is in place.
        assertEquals(p[2], left[0], 0.01);

        PointF center = sticker().getMappedCenterPoint();
        TestUtil.touch(view, MotionEvent.ACTION_DOWN, center.x, center.y, 0);
        TestUtil.touch(view, MotionEvent.ACTION_MOVE, center.x - 30, center.y + 20, 10);
        TestUtil.touch(view, MotionEvent.ACTION_UP, center.x - 30, center.y + 20, 20);
        p = corners();
        TestUtil.tap(view, p[4], p[5]);
        // The centre icon moves the sticker to the view's horizontal middle, but keeps the y it
        // was dragged to.
        assertEquals(view.getWidth() / 2f, sticker().getMappedCenterPoint().x, 0.01);
        assertEquals(center.y + 20, sticker().getMappedCenterPoint().y, 0.01);

        p = corners();
        center = sticker().getMappedCenterPoint();
        // The length of the edge from corner 0 to corner 1, measured before zooming.
        float width = (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
        TestUtil.touch(view, MotionEvent.ACTION_DOWN, p[6], p[7], 0);
        // Moving the zoom icon to 1.5 times its distance from the centre should scale the edge by
        // 1.5. For example, a corner 40 px right of the centre ends 60 px right of it.
        TestUtil.touch(view, MotionEvent.ACTION_MOVE, center.x + (p[6] - center.x) * 1.5f, center.y + (p[7] - center.y) * 1.5f, 10);
        TestUtil.touch(view, MotionEvent.ACTION_UP, center.x + (p[6] - center.x) * 1.5f, center.y + (p[7] - center.y) * 1.5f, 20);
        p = corners();
        assertEquals(width * 1.5f, Math.hypot(p[2] - p[0], p[3] - p[1]), 0.01);

        // The delete icon removes the last sticker, leaving the list empty.
        TestUtil.tap(view, p[0], p[1]);
        assertTrue(view.getStickers().isEmpty());
    }
}
