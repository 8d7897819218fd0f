/*
 * Shows the authors from CreateArrays.authors in a grid whose column count comes from
 * GeneralMethods.spanCount. AuthorRecyclerAdapter reports taps back through itemRecyclerClicked. A
 * tapped author with a non-null profession opens WisdomActivity with extras that identify the list
 * and position. An author with a null profession shows DialogAdsApp instead.
 */
package st.hromlist.quotesasia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import st.hromlist.quotesasia.WisdomActivity;
import st.hromlist.quotesasia.adapter.AuthorRecyclerAdapter;
import st.hromlist.quotesasia.content.CreateArrays;
import st.hromlist.quotesasia.databinding.FragmentAuthorBinding;
import st.hromlist.quotesasia.dialog.DialogAdsApp;
import st.hromlist.quotesasia.myclass.GeneralMethods;

public class AuthorFragment extends Fragment implements AuthorRecyclerAdapter.Listener {

    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view hierarchy alive.
     */
    FragmentAuthorBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuthorBinding.inflate(inflater, container, false);
        binding.recycler.setLayoutManager(new GridLayoutManager(getActivity(), GeneralMethods.spanCount(requireActivity())));
        binding.recycler.setAdapter(new AuthorRecyclerAdapter(requireActivity(), this));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void itemRecyclerClicked(int position) {
        // The adapter position indexes CreateArrays.authors directly, so the adapter must list
        // authors in the same order as that list.
        if (CreateArrays.authors.get(position).getAuthorProfession() != null) {
            Intent intent = new Intent(getActivity(), WisdomActivity.class);
            // These extras tell WisdomActivity which screen started it, the array name string and
            // the index of the chosen author in that list.
            intent.putExtra("TAG", "TAG_MAIN_ACTIVITY");
            intent.putExtra("ARRAY_NAME", "Авторы");
            intent.putExtra("ARRAY_POSITION", position);
            startActivity(intent);
        } else {
            new DialogAdsApp().show(getChildFragmentManager(), "");
        }
    }
}
