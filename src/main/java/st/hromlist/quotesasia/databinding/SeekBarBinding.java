/*
 * Binds the seek_bar layout, whose root is itself the AppCompatSeekBar. The binding therefore
 * holds one view under two names: getRoot and wisdomProgress. inflate inflates without attaching,
 * adds the view to the parent if asked, then calls bind. bind does no child lookup, only a cast.
 */
package st.hromlist.quotesasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import st.hromlist.quotesasia.R;

public final class SeekBarBinding implements ViewBinding {
    @NonNull
    private final AppCompatSeekBar rootView;

    @NonNull
    public final AppCompatSeekBar wisdomProgress;

    private SeekBarBinding(@NonNull AppCompatSeekBar rootView,
            @NonNull AppCompatSeekBar wisdomProgress) {
        this.rootView = rootView;
        this.wisdomProgress = wisdomProgress;
    }

    @Override
    @NonNull
    public AppCompatSeekBar getRoot() {
        return rootView;
    }

    @NonNull
    public static SeekBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.seek_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeekBarBinding bind(@NonNull View rootView) {
        // There is no ID lookup here that would fail on a null root, so null is rejected
        // explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatSeekBar wisdomProgress = (AppCompatSeekBar) rootView;

        // Both fields refer to the same object, so changes through wisdomProgress also affect
        // getRoot().
        return new SeekBarBinding(wisdomProgress, wisdomProgress);
    }
}
