/*
 * Gives typed access to the views of the recycler_item_search_wisdom layout: the two text views
 * and the inner container. Both inflate overloads inflate the layout, add it to the parent if
 * asked, and pass the root to bind. bind finds each child by ID and builds the binding. If any
 * child is missing, bind throws instead of returning a partial binding. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package st.hromlist.quotesasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import st.hromlist.quotesasia.R;

public final class RecyclerItemSearchWisdomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contnetSearch;

    @NonNull
    public final TextView searchAuthor;

    @NonNull
    public final LinearLayout searchContainer;

    private RecyclerItemSearchWisdomBinding(@NonNull LinearLayout rootView,
            @NonNull TextView contnetSearch, @NonNull TextView searchAuthor,
            @NonNull LinearLayout searchContainer) {
        this.rootView = rootView;
        this.contnetSearch = contnetSearch;
        this.searchAuthor = searchAuthor;
        this.searchContainer = searchContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemSearchWisdomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemSearchWisdomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets its layout params, and the inflated root is
        // returned rather than the parent. When attachToParent is true, parent must be non-null,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.recycler_item_search_wisdom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemSearchWisdomBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup jumps out of this labelled block to the one error path below. Because
        // id still holds the ID that failed, the message names that view. Lookups run in field
        // order, so if several views are missing only the first is reported.
        missingId: {
            id = R.id.contnet_search;
            TextView contnetSearch = ViewBindings.findChildViewById(rootView, id);
            if (contnetSearch == null) {
                break missingId;
            }

            id = R.id.search_author;
            TextView searchAuthor = ViewBindings.findChildViewById(rootView, id);
            if (searchAuthor == null) {
                break missingId;
            }

            id = R.id.search_container;
            LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            // Reached only when all three children were found; the cast fails with
            // ClassCastException if the layout root is not a LinearLayout.
            return new RecyclerItemSearchWisdomBinding((LinearLayout) rootView, contnetSearch,
                    searchAuthor, searchContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
