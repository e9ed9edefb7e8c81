/*
 * Abstract model whose subclasses supply a raw List of positions through getmPositions.
 */
package com.zalvono.uscc.Textutil;

import java.util.List;

public abstract class DrawBitmapModel {
    public abstract List getmPositions();
}
