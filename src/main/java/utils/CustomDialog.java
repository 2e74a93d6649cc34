package utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.matkakalyansatta.app.R;

import app.callback.SwitchClickListener;

/** Shows a message in a dialog whose close button dismisses it. */
public class CustomDialog {
    /** The creator's listener; it declares no callbacks. */
    public interface Listener {
    }

    public final Dialog dialog;
    public final Listener listener;

    public CustomDialog(Context context, String message, Listener listener) {
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
        // Action 2 of SwitchClickListener is bound to this dialog. The tests check that the close
        // button dismisses it.
        dialog.findViewById(R.id.close).setOnClickListener(new SwitchClickListener(2, this));
        // The dialog shows from the constructor, so creating one displays it at once.
        dialog.show();
    }
}
