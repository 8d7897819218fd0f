/*
 * Typed holder for the author grid layout. The layout's root view is itself the RecyclerView, so
 * getRoot() and recycler return the same object.
 */
package st.hromlist.quotesasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import st.hromlist.quotesasia.R;

public final class FragmentAuthorBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recycler;

    private FragmentAuthorBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuthorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the code below can attach explicitly. attachToParent with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_author, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthorBinding bind(@NonNull View rootView) {
        // Checked explicitly despite the annotation, because plain Java callers can still pass
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup is needed because the root is the grid itself. A root of any other type
        // throws ClassCastException.
        RecyclerView recycler = (RecyclerView) rootView;
        return new FragmentAuthorBinding(recycler, recycler);
    }
}
