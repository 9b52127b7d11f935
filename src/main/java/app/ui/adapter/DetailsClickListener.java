/*
 * Opens the detail screen for one quote when its list row is tapped, passing the quote id as "id"
 * and the adapter's origin as "from".
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import app.data.model.Quote;
import com.mobyi.HeadacheTips.Activity.DetailsActivity;

class DetailsClickListener implements View.OnClickListener {
    final QuoteAdapter.QuoteViewHolder holder;
    final Quote quote;

    DetailsClickListener(QuoteAdapter.QuoteViewHolder holder, Quote quote) {
        this.holder = holder;
        this.quote = quote;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, DetailsActivity.class);
        // Both fragments build the adapter with the application context, and starting an activity
        // from a non-activity context requires NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", quote.getId());
        intent.putExtra("from", holder.adapter.origin);
        holder.adapter.context.startActivity(intent);
    }
}
