/*
 * Backs the search results list. search() replaces the stored [author, quote] positions with what
 * GeneralMethods.findWisdom returns and redraws. Each row resolves its pair against
 * CreateArrays.authors to show the quote and its author, and tapping a row opens WisdomActivity at
 * that pair.
 */
package st.hromlist.quotesasia.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import st.hromlist.quotesasia.content.CreateArrays;
import st.hromlist.quotesasia.content.Wisdom;
import st.hromlist.quotesasia.databinding.RecyclerItemSearchWisdomBinding;
import st.hromlist.quotesasia.myclass.GeneralMethods;

public class SearchRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each entry is {authorIndex, quoteIndex}. The ads entry never appears because findWisdom
     * skips it.
     */
    private List<int[]> found = new ArrayList<>();

    public void search(String text) {
        // Empty text gives no rows without running a search.
        found = text.isEmpty() ? new ArrayList<>() : GeneralMethods.findWisdom(text);
        // The whole list changes at once, so a full refresh is used.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(RecyclerItemSearchWisdomBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerItemSearchWisdomBinding binding = RecyclerItemSearchWisdomBinding.bind(holder.itemView);
        int[] wisdomPosition = found.get(position);
        Wisdom wisdom = CreateArrays.authors.get(wisdomPosition[0]).getAuthorContent().get(wisdomPosition[1]);
        binding.contnetSearch.setText(wisdom.getContentWisdom());
        binding.searchAuthor.setText(wisdom.getAuthorWisdom());
        // The activity is started from the row view's own context, so the adapter keeps no
        // activity reference.
        binding.searchContainer.setOnClickListener(v -> v.getContext().startActivity(
                GeneralMethods.wisdomIntent(v.getContext(), wisdomPosition)));
    }

    @Override
    public int getItemCount() {
        return found.size();
    }
}
