/*
 * Builds a plain message dialog explaining the notification permission, with a single OK button.
 * The button's null listener only dismisses the dialog. It reports nothing back, so the code that
 * shows it handles the permission request itself.
 */
package st.hromlist.quotesasia.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import st.hromlist.quotesasia.R;

/** Says why the daily quote needs the notification permission. */
public class DialogNotificationPermission extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new MaterialAlertDialogBuilder(requireActivity())
                .setMessage(R.string.dialog_notification_permission)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
