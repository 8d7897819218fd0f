/*
 * Asks the user to rate the app with a star bar. A rating below 4 reveals a text field for
 * feedback. On confirm, the dialog stores KEY_STORAGE_RATE_APP_SHOW as false. It then either mails
 * the rating and feedback (below 4) or opens rateApp with "quotesasia" (4 or more). The rating and
 * any non-empty review text are saved in the instance state bundle and restored in onCreateDialog.
 * Rotating the device therefore keeps both the stars and the typed feedback.
 */
package st.hromlist.quotesasia.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import st.hromlist.quotesasia.R;
import st.hromlist.quotesasia.databinding.DialogRateAppBinding;
import st.hromlist.quotesasia.myclass.GeneralMethods;
import st.hromlist.quotesasia.myclass.SettingsApp;

public class DialogRateApp extends DialogFragment {

    /**
     * Created in onCreateDialog and set to null in onDestroyView; the rating listener, the button
     * handler and feedbackMail all read through it.
     */
    private DialogRateAppBinding binding;
    private final String SELECT_RATING = "SELECT_RATING";
    private final String REVIEW = "REVIEW";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        binding = DialogRateAppBinding.inflate(getLayoutInflater());
        // Attached before the restore below, so that setRating can run the listener and the text
        // field's visibility matches the restored rating.
        binding.ratingBar.setOnRatingBarChangeListener(ratingBarChangeListener);

        if (savedInstanceState != null) {
            binding.ratingBar.setRating(savedInstanceState.getFloat(SELECT_RATING));
            // Defaults to empty when no review was saved; onSaveInstanceState skips empty text, so
            // an empty field is simply not restored.
            String review = savedInstanceState.getString(REVIEW, "");
            if (!review.equals("")) {
                binding.textField.getEditText().setText(review);
            }
        }

        builder.setView(binding.getRoot())
                .setPositiveButton(R.string.dialog_rate_app, (dialog, which) -> {
                    // Written on every confirm, in either branch, so the dialog is marked as done
                    // whether the user mails or rates.
                    SettingsApp.getPreferencesDefault(getActivity()).edit().putBoolean(
                            "KEY_STORAGE_RATE_APP_SHOW", false).apply();
                    // The same threshold as the rating listener, so the feedback field is visible
                    // exactly when the mail branch runs: 3.5 sends mail, 4.0 opens the rate page.
                    if (binding.ratingBar.getRating() < 4) {
                        GeneralMethods.sendMail(requireActivity(),
                                getString(R.string.dialog_rate_app_mail_name),
                                feedbackMail());
                    } else {
                        GeneralMethods.rateApp(getActivity(), "quotesasia");
                    }
                })
                .setNegativeButton(R.string.dialog_remind_later, null);
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The rating is always saved; the review only when non-empty, matching the empty default
        // read in onCreateDialog.
        outState.putFloat(SELECT_RATING, binding.ratingBar.getRating());
        String review = binding.textField.getEditText().getText().toString();
        if (!review.equals("")) {
            outState.putString(REVIEW, review);
        }
    }

    /**
     * Held in a field, so the lambda reads binding when a rating changes, not when the fragment is
     * built before binding exists.
     */
    private final RatingBar.OnRatingBarChangeListener ratingBarChangeListener = (ratingBar, rating, fromUser) -> {
        if (rating < 4) {
            binding.textField.setVisibility(View.VISIBLE);
        } else {
            binding.textField.setVisibility(View.GONE);
        }
    };

    /**
     * Builds the mail body as a rating label, the whole-star count, a newline, a feedback label,
     * the typed text and a trailing newline. For example, 2.5 stars gives the count 2, because the
     * cast drops the fraction.
     */
    private String feedbackMail() {
        return  getString(R.string.dialog_rate_app_mail_rating) +
                (int) binding.ratingBar.getRating() +
                "\n" +
                getString(R.string.dialog_rate_app_mail_feedback) +
                binding.textField.getEditText().getText() +
                "\n";
    }
}
