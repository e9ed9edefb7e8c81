// Part of the small replacement for the image cropper library: only the guidelines setting that
// the editor passes. The replacement's crop has no interactive frame to draw them on.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
