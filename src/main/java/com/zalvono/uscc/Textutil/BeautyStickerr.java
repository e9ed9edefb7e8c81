/*
 * Sticker base type whose subclasses report an integer kind through getType.
 */
package com.zalvono.uscc.Textutil;

public abstract class BeautyStickerr extends Stickerr {
    public abstract int getType();
}
