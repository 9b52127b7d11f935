package com.mobyi.HeadacheTips.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.data.db.DatabaseHelper;
import app.data.model.Quote;
import com.mobyi.HeadacheTips.R;

/**
 * Shows one quote; Previous and Next step through the list it was opened from ("from": 0 all
 * quotes, 1 favourites) and stay put at either end.
 */
public class DetailsActivity extends Activity {
    DatabaseHelper databaseHelper;
    int from;
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        databaseHelper = new DatabaseHelper(this);
        from = getIntent().getIntExtra("from", 0);
        show(Integer.parseInt(getIntent().getStringExtra("id")));
        findViewById(R.id.btnPrevious).setOnClickListener(v -> show(databaseHelper.getPreviousId(from, id)));
        findViewById(R.id.btnNext).setOnClickListener(v -> show(databaseHelper.getNextId(from, id)));
    }

    // 0 means there is no such quote, so the current one stays.
    private void show(int quoteId) {
        if (quoteId == 0) {
            return;
        }
        id = quoteId;
        Quote quote = databaseHelper.getQuote(String.valueOf(quoteId));
        ((TextView) findViewById(R.id.tvTitle)).setText(quote.getTitle());
        ((TextView) findViewById(R.id.tvdesc)).setText(quote.getDescription());
    }
}
