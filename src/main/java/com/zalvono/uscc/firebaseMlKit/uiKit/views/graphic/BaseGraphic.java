/*
 * Abstract drawable element whose subclasses paint themselves onto a supplied Canvas.
 */
package com.zalvono.uscc.firebaseMlKit.uiKit.views.graphic;

import android.graphics.Canvas;

public abstract class BaseGraphic {

    public abstract void draw(Canvas canvas);

}
