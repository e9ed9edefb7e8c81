/*
 * Fragment that inflates a single ImageView and fills it by decoding, on the calling thread, the
 * file named by its arguments.
 */
package com.zalvono.uscc.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zalvono.uscc.R;

/**
 * Shows the image at the "PATH" argument over the whole screen.
 */
public class FullImageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = (ImageView) inflater.inflate(R.layout.show_full_image_fragment, container, false);
        // The arguments Bundle must hold a "PATH" string before the view is created. A file that
        // cannot be decoded gives a null bitmap and so an empty view.
        view.setImageBitmap(BitmapFactory.decodeFile(getArguments().getString("PATH")));
        return view;
    }
}
