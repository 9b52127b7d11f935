/*
 * Binds a list of Quote objects to rows showing a title, a description and a favourite icon, and
 * attaches per-row listeners for toggling the favourite and for opening the detail screen. The
 * origin supplied by the fragment is carried into each detail Intent. The list is held by
 * reference, so the adapter shows exactly what the fragment passed and never reloads it itself.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.db.DatabaseHelper;
import app.data.model.Quote;
import com.mobyi.HeadacheTips.R;

import java.util.ArrayList;

public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteViewHolder> {
    Context context;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    private final ArrayList<Quote> quotes;
    private int selectedPosition = -1;
    int origin=0; // origin=1 favorite fragment , Otherwise All quotes fragment

    public QuoteAdapter(Context context, ArrayList<Quote> listdata,int origin) {
        this.context = context;
        this.quotes = listdata;
        this.origin = origin;
    }

    @Override
    public QuoteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = (LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item, viewGroup, false));
        return new QuoteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(QuoteViewHolder quoteviewholder, int position) {
        quoteviewholder.bind(quotes.get(position));
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }


        /**
         * An inner class rather than a static one, so each holder can reach the enclosing
         * adapter's context and origin. Each holder also creates its own DatabaseHelper from that
         * context.
         */
        class QuoteViewHolder extends RecyclerView.ViewHolder {
            // enclosing adapter, read by the click listeners
            final QuoteAdapter adapter;
            private TextView title;
            private TextView description;
            private LinearLayout favoriteButton;
            ImageView favoriteIcon;
            final DatabaseHelper db = new DatabaseHelper(context);

            public QuoteViewHolder(View itemView) {
                super(itemView);
                this.adapter = QuoteAdapter.this;
                title = itemView.findViewById(R.id.tvTitle);
                description = itemView.findViewById(R.id.tvdesc);
                favoriteIcon = itemView.findViewById(R.id.ivFavorite);
                favoriteButton = itemView.findViewById(R.id.llFavoriteClcik);
            }

            /**
             * Runs each time a recycled holder receives a quote, so the icon is set in both
             * branches and both listeners are replaced. Otherwise a row could keep the previous
             * quote's icon or act on the previous quote.
             */
            public void bind(Quote quote) {
                if (quote.isFavourite()) {
                    favoriteIcon.setImageResource(R.drawable.ic_favorite_selected);
                } else {
                    favoriteIcon.setImageResource(R.drawable.ic_favorite);
                }
                favoriteButton.setOnClickListener(new FavoriteClickListener(this, quote));

                title.setText(quote.getTitle());
                description.setText(quote.getDescription());
                itemView.setOnClickListener(new DetailsClickListener(this, quote));
            }
        }


}
