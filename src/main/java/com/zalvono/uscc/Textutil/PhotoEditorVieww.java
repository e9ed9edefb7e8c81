package com.zalvono.uscc.Textutil;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The editor's sticker view (photo_editor_view in main_activity), where the text stickers go.
 */
public class PhotoEditorVieww extends StickerVieww {
    public PhotoEditorVieww(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
