package app.callback;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.TCoinActivity;

import androidx.core.content.ContextCompat;

/**
 * Enables the transfer submit button once the mobile field reaches ten characters, and hides the
 * detail views below that.
 */
public final class TCoinAmountWatcher implements TextWatcher {

    public final TCoinActivity activity;

    public TCoinAmountWatcher(TCoinActivity coinActivity) {
        this.activity = coinActivity;
    }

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
            // -7829368 is 0xFF888888, opaque grey, used for the disabled tint.
            this.activity.submitButton.setBackgroundTintList(ColorStateList.valueOf(-7829368));
            // Going back below ten characters hides the receiver and amount views. Reaching ten
            // characters does not show them again.
            this.activity.receiverNameView.setVisibility(8);
            this.activity.amountInput.setVisibility(8);
            this.activity.amountTitleView.setVisibility(8);
            this.activity.receiverTitleView.setVisibility(8);
            return;
        }
        // At ten or more characters the button is shown, enabled and tinted green. Longer input is
        // not rejected here.
        this.activity.submitButton.setVisibility(0);
        this.activity.submitButton.setEnabled(true);
        this.activity.submitButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.green)));
    }
}
