/*
 * Gives subclasses helpers over one shared form layout. setup inflates it and fills the title and
 * info text, field reveals and configures one input, and submit reveals and wires the button.
 * setup must run first, because the other helpers look up views in the content it sets.
 */
package com.matkakalyansatta.app.activityclass;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.matkakalyansatta.app.R;

/**
 * A screen on the shared form layout: a title, a line of information, up to two fields and a
 * submit button.
 */
public abstract class FormActivity extends AppCompatActivity {
    public ProgressBar progressBar;

    protected void setup(String title, String info) {
        setContentView(R.layout.activity_form);
        progressBar = findViewById(R.id.progressBar);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.info)).setText(info);
    }

    /**
     * A subclass that calls this for both field1 and field2 gets a two-field form. A subclass that
     * calls it once leaves the other field as the layout has it.
     */
    protected EditText field(int id, String hint, int inputType) {
        EditText field = findViewById(id);
        field.setVisibility(View.VISIBLE);
        field.setHint(hint);
        field.setInputType(inputType);
        return field;
    }

    protected void submit(String text, View.OnClickListener listener) {
        Button button = findViewById(R.id.submit);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }

    /**
     * Trimmed, so input of only spaces counts as empty in the subclasses' checks.
     */
    protected static String text(EditText field) {
        return field.getText().toString().trim();
    }
}
