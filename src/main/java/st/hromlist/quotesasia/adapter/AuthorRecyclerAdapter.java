/*
 * Feeds the author grid with one tile per entry of CreateArrays.authors, in that order. Each tile
 * is drawn from the entry's first quote, and a tap reports the tile's position to the Listener.
 * Position 0 is the ads entry, so the listener has to tell it apart from real authors.
 */
package st.hromlist.quotesasia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import st.hromlist.quotesasia.R;
import st.hromlist.quotesasia.content.CreateArrays;
import st.hromlist.quotesasia.content.Wisdom;

public class AuthorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final Listener listener;

    public interface Listener {
        void itemRecyclerClicked(int position);
    }

    public AuthorRecyclerAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_item_author, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every author list needs at least one quote, since the tile's image and name come from
        // index 0.
        Wisdom wisdom = CreateArrays.authors.get(position).getAuthorContent().get(0);
        ((ImageView) holder.itemView.findViewById(R.id.author_image)).setImageResource(wisdom.getImageWisdom());
        ((TextView) holder.itemView.findViewById(R.id.author_name)).setText(wisdom.getAuthorWisdom());
        // The position is read at tap time rather than captured here, so a reused holder reports
        // its current slot.
        holder.itemView.setOnClickListener(v -> listener.itemRecyclerClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return CreateArrays.authors.size();
    }
}
