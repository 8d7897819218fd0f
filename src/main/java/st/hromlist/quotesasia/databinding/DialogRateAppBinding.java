/*
 * Typed holder for the rate dialog layout. bind() looks up the required rating bar and text field
 * under a given root, and inflate() builds the layout first, then binds it. A layout lacking
 * either view fails here rather than when the dialog later uses the fields.
 */
package st.hromlist.quotesasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import st.hromlist.quotesasia.R;

public final class DialogRateAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextInputLayout textField;

    private DialogRateAppBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar,
            @NonNull TextInputLayout textField) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
        this.textField = textField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is created detached and its layout params are not
        // resolved against any container.
        return bind(inflater.inflate(R.layout.dialog_rate_app, null, false));
    }

    @NonNull
    public static DialogRateAppBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it is checked, so breaking out of the block leaves id naming
        // the first view not found.
        missingId: {
            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.text_field;
            TextInputLayout textField = ViewBindings.findChildViewById(rootView, id);
            if (textField == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new DialogRateAppBinding((LinearLayout) rootView, ratingBar, textField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Names the missing view by its full resource name, e.g.
        // st.hromlist.quotesasia:id/text_field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
