/*
 * Builds a centred multi-line layout of a Text at 40 dp, sized to its widest line, and draws it
 * through the sticker matrix so that it can be moved like any other sticker.
 */
package com.zalvono.uscc.Textutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker: draws its Text, one or more lines, in the text's colour.
 */
public class PTextView extends Stickerr {
    public Text polishText;
    public TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public StaticLayout staticLayout;

    public PTextView(Context context, Text polishText) {
        this.polishText = polishText;
        textPaint.setTextSize(40 * context.getResources().getDisplayMetrics().density);
        setTextColor(polishText.textColor);
        float width = 0;
        // The width is that of the widest line split on line breaks; the extra pixel after
        // rounding up keeps that line from wrapping in the layout.
        for (String line : polishText.text.split("\n")) {
            width = Math.max(width, textPaint.measureText(line));
        }
        staticLayout = new StaticLayout(polishText.text, textPaint, (int) Math.ceil(width) + 1, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
    }

    public Text getPolishText() {
        return polishText;
    }

    public void setTextColor(int color) {
        polishText.textColor = color;
        textPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring keeps this sticker's matrix from carrying over to whatever the view
        // draws next.
        canvas.save();
        canvas.concat(getMatrix());
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return staticLayout.getWidth();
    }

    @Override
    public int getHeight() {
        return staticLayout.getHeight();
    }

    @Override
    public Drawable getDrawable() {
        // No drawable backs a text sticker, so callers of getDrawable get null here.
        return null;
    }
}
