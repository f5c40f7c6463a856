/*
 * Collects a line of text for the editor: the OK button's click goes to whatever listener was set,
 * and that listener then reads the typed text through getText.
 */
package com.velsavex.corephoto.c;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velsavex.corephoto.LayoutRes;
import com.velsavex.corephoto.R;

/**
 * Entering a text; the OK button goes to the listener set with setListener(), which reads getText().
 */
public class TextFragment extends Fragment {
    private View.OnClickListener listener;
    private EditText textEt;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public String getText() {
        return textEt.getText().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.frag_editor_text, container, false);
        textEt = (EditText) view.findViewById(R.id.text_et);
        // The listener is read here once, so setListener must be called before the view is
        // created; a later call does not reach this button, and a null listener leaves it without
        // a click handler.
        view.findViewById(R.id.text_ok_btn).setOnClickListener(listener);
        return view;
    }
}
