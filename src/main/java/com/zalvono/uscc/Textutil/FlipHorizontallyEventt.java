/*
 * Flip handler that always passes direction 1 to the sticker view's flip.
 */
package com.zalvono.uscc.Textutil;

public class FlipHorizontallyEventt extends AbstractFlipEvent {
    @Override
    public int getFlipDirection() {
        return 1;
    }
}
