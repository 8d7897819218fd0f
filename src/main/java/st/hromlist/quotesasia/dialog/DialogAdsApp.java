/*
 * Builds a promotional dialog from one fixed Wisdom: the first item of the first author in
 * CreateArrays.authors. That item's image, author text and content text fill the dialog_ads_app
 * layout. The positive button passes the item's theme string to GeneralMethods.rateApp, and the
 * negative button only dismisses the dialog. The item is read each time the dialog is created, so
 * it reflects the list's contents at that moment.
 */
package st.hromlist.quotesasia.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import st.hromlist.quotesasia.R;
import st.hromlist.quotesasia.content.CreateArrays;
import st.hromlist.quotesasia.content.Wisdom;
import st.hromlist.quotesasia.myclass.GeneralMethods;

public class DialogAdsApp extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Requires CreateArrays.authors and that author's content list to be non-empty. Otherwise
        // get throws.
        Wisdom wisdom = CreateArrays.authors.get(0).getAuthorContent().get(0);
        // Inflated without a parent because setView below gives the view to the dialog, which
        // supplies the parent; the annotation silences the lint warning about a null root.
        @SuppressLint("InflateParams") View view = requireActivity()
                .getLayoutInflater()
                .inflate(R.layout.dialog_ads_app, null);
        View icon = view.findViewById(R.id.ads_app_icon);
        TextView name = view.findViewById(R.id.ads_app_name);
        TextView about = view.findViewById(R.id.ads_app_about);
        // getImageWisdom is used as a drawable resource ID, so it must name an existing drawable
        // or getDrawable throws.
        icon.setBackground(ContextCompat.getDrawable(requireActivity(), wisdom.getImageWisdom()));
        name.setText(wisdom.getAuthorWisdom());
        about.setText(wisdom.getContentWisdom());

        // The button lambda captures the wisdom read above, so a tap uses the values shown in the
        // dialog.
        return new MaterialAlertDialogBuilder(requireActivity())
                .setView(view)
                .setPositiveButton(R.string.dialog_install_app, (dialog, which) ->
                        GeneralMethods.rateApp(requireActivity(), wisdom.getThemeWisdom()))
                .setNegativeButton(R.string.dialog_remind_later, null)
                .create();
    }
}
