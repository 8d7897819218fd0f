/*
 * Asks the user to confirm clearing favorites. On yes, it calls clearFavoritesClicked on the
 * context the fragment is attached to. That context must implement ClearFavoritesListener, which
 * onAttach enforces. onAttach runs before onCreateDialog, so the listener is set before any button
 * can be pressed. Cancel only dismisses the dialog.
 */
package st.hromlist.quotesasia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import st.hromlist.quotesasia.R;

public class DialogClearFavorites extends DialogFragment {

    /**
     * Taken from the attach context (the host activity), not from a parent fragment; a fragment
     * host implementing the interface is not looked up.
     */
    private ClearFavoritesListener clearFavoritesListener;

    public interface ClearFavoritesListener {
        void clearFavoritesClicked();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(getString(R.string.dialog_clear_favorites))
                .setPositiveButton(getString(R.string.dialog_yes),
                        (dialog, which) -> clearFavoritesListener.clearFavoritesClicked())
                .setNegativeButton(getString(R.string.dialog_cancel), null)
                .create();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            clearFavoritesListener = (ClearFavoritesListener) context;
        } catch (ClassCastException e) {
            // Rethrows as the same exception type, with the original exception's text followed by
            // a note on what the host must implement.
            throw new ClassCastException(e + " must implement ClearFavoritesListener");
        }
    }
}
