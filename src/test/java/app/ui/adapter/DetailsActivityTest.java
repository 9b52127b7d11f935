/*
 * Reaches the details screen the way a user does: a QuoteAdapter row is bound and clicked,
 * Robolectric captures the intent this starts, and DetailsActivity is built from that intent. The
 * tests then press Previous and Next and read the title, checking that stepping follows the list
 * the screen was opened from and stays put at either end.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.data.db.DatabaseHelper;
import app.data.model.Quote;
import com.mobyi.HeadacheTips.Activity.DetailsActivity;
import com.mobyi.HeadacheTips.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    // Taps the row of the given quote in a list of the given origin and opens the intent it starts.
    DetailsActivity open(ArrayList<Quote> quotes, int origin, int row) {
        // Origin 0 stands for the all-quotes list and 1 for favourites, and the started intent
        // carries it as the "from" extra.
        QuoteAdapter adapter = new QuoteAdapter(app, quotes, origin);
        // A bare FrameLayout is enough as the parent, and view type 0 is used.
        QuoteAdapter.QuoteViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, row);
        holder.itemView.performClick();
        // Takes the intent the row click started, which holds the quote id and the origin.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    static String title(DetailsActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void stepsThroughAllQuotesAndStaysAtTheEnds() {
        DatabaseHelper db = new DatabaseHelper(app);
        db.createDatabase();
        // Row 1 is quote 2. One Previous reaches quote 1, and a second keeps it because the helper
        // returns 0, which show ignores.
        DetailsActivity activity = open(db.getAllQuotes(), 0, 1);
        assertEquals("Rest in a dark room", title(activity));
        assertEquals(db.getQuote("2").getDescription(),
                ((TextView) activity.findViewById(R.id.tvdesc)).getText().toString());
        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals("Drink water", title(activity));
        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals("Drink water", title(activity));
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals("Rest in a dark room", title(activity));
    }

    @Test
    public void stepsThroughFavouritesOnly() {
        DatabaseHelper db = new DatabaseHelper(app);
        db.createDatabase();
        db.setFavourite("3", true);
        db.setFavourite("6", true);
        // Only 3 and 6 are favourites, so Next from 3 skips 4 and 5, lands on 6 and then stays
        // there.
        DetailsActivity activity = open(db.getFavourites(), 1, 0);
        assertEquals("Try a cold compress", title(activity));
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals("Do not skip meals", title(activity));
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals("Do not skip meals", title(activity));
        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals("Try a cold compress", title(activity));
    }
}
