package com.zalvono.uscc.Textutil;

/**
 * A text sticker's content: what TextFragment hands back and PTextView draws.
 */
public class Text {
    public String text;
    public int textColor;

    public Text(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }
}
