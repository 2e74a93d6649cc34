/*
 * Enables the submit button on TCoinActivity only when the watched text has at least 10
 * characters. Shorter text disables the button, tints it grey and hides the receiver name, amount
 * input and their two titles. Reaching 10 characters makes the button visible, enabled and green,
 * but does not show the hidden views again.
 */
package app.callback;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.TCoinActivity;

import androidx.core.content.ContextCompat;

public final class TCoinAmountWatcher implements TextWatcher {

    public final TCoinActivity activity;

    public TCoinAmountWatcher(TCoinActivity coinActivity) {
        this.activity = coinActivity;
    }

    /**
     * Only onTextChanged acts; this callback and beforeTextChanged are empty.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Fewer than 10 characters: disable the button and hide the detail views
        if (charSequence.length() < 10) {
            this.activity.submitButton.setEnabled(false);
            // Opaque grey is the disabled tint.
            this.activity.submitButton.setBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
            this.activity.receiverNameView.setVisibility(View.GONE);
            this.activity.amountInput.setVisibility(View.GONE);
            this.activity.amountTitleView.setVisibility(View.GONE);
            this.activity.receiverTitleView.setVisibility(View.GONE);
            return;
        }
        // Example: typing the tenth character takes the length from 9 to 10 and reaches this
        // point; deleting back to 9 returns to the branch above.
        this.activity.submitButton.setVisibility(View.VISIBLE);
        this.activity.submitButton.setEnabled(true);
        // Green is resolved from the R.color.green resource through ContextCompat.
        this.activity.submitButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.green)));
    }
}
