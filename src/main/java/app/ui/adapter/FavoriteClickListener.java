/*
 * Toggles one quote's favourite state from its row's heart button, keeping the icon, the in-memory
 * Quote and the database row in step, then confirms with a toast.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import app.data.model.Quote;
import com.mobyi.HeadacheTips.R;

class FavoriteClickListener implements View.OnClickListener {
    final QuoteAdapter.QuoteViewHolder holder;
    final Quote quote;

    FavoriteClickListener(QuoteAdapter.QuoteViewHolder holder, Quote quote) {
        this.holder = holder;
        this.quote = quote;
    }

    @Override
    public void onClick(View v) {
        // The branch reads the in-memory flag, which bind also used to pick the icon, so the icon
        // and the next toggle stay consistent with each other.
        if (quote.isFavourite()) {
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite);
            quote.setFavourite(false);
            holder.db.setFavourite(quote.getId(), false);
            Toast.makeText(holder.adapter.context, "quote removed to favorites", Toast.LENGTH_SHORT).show();
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_selected);
            quote.setFavourite(true);
            holder.db.setFavourite(quote.getId(), true);
            Toast.makeText(holder.adapter.context, "quote saved to favorites", Toast.LENGTH_SHORT).show();
        }
    }
}
