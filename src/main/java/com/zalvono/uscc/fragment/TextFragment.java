/*
 * Text-entry dialog for stickers. show() creates the fragment, stores any existing Text to
 * prefill, and shows it under TAG; the caller then registers a TextEditor on the returned
 * fragment. The save button sets done before dismissing. onDismiss runs on every way of closing,
 * so it can tell a completed edit from a cancel and calls onBackButton only for a cancel.
 */
package com.zalvono.uscc.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.zalvono.uscc.R;
import com.zalvono.uscc.Textutil.Text;

/**
 * Takes the text of a text sticker. Done closes it and hands the text to the listener, or null
 * when nothing was typed; leaving it any other way calls onBackButton.
 */
public class TextFragment extends DialogFragment {
    public static final String TAG = "TextFragment";

    public interface TextEditor {
        void onDone(Text polishText);

        void onBackButton();
    }

    public Text polishText;
    public TextEditor textEditor;
    public EditText add_text_edit_text;
    /**
     * Set only by the save button. onDismiss reads it to decide whether closing counts as a
     * back/cancel.
     */
    public boolean done;

    public static TextFragment show(AppCompatActivity activity) {
        return show(activity, null);
    }

    /**
     * Shows the editor, filled with the given text when there is one.
     */
    public static TextFragment show(AppCompatActivity activity, Text polishText) {
        TextFragment fragment = new TextFragment();
        fragment.polishText = polishText;
        // show() commits a fragment transaction, so onCreateView runs later; that is why callers
        // can still set the listener on the returned fragment.
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        this.textEditor = textEditor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_texts, container, false);
        add_text_edit_text = view.findViewById(R.id.add_text_edit_text);
        if (polishText != null) {
            add_text_edit_text.setText(polishText.text);
        }
        view.findViewById(R.id.image_view_save_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = add_text_edit_text.getText().toString();
                // done must be true before dismiss(), otherwise onDismiss would also report
                // onBackButton for a saved edit.
                done = true;
                dismiss();
                if (textEditor != null) {
                    // An existing sticker keeps its textColor and a new one starts black. For
                    // example, editing a blue sticker to "Hi" gives Text("Hi", blue), while
                    // clearing the field gives null.
                    textEditor.onDone(text.isEmpty() ? null : new Text(text, polishText != null ? polishText.textColor : Color.BLACK));
                }
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!done && textEditor != null) {
            textEditor.onBackButton();
        }
    }
}
