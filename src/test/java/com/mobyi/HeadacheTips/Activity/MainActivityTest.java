/*
 * Starts MainActivity on a tall screen under Robolectric and checks both tabs through their
 * laid-out rows. The rows must match the database, the heart must toggle the favourite and show
 * its toast, favourites must last across a restart, and a row tap must start DetailsActivity with
 * the quote id and origin. A favourites fragment told it is visible before it has a view must not
 * fail. StartApp's helpers find each page's list and read a row's texts and heart drawable.
 */
package com.mobyi.HeadacheTips.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.data.db.DatabaseHelper;
import app.data.model.Quote;
import com.mobyi.HeadacheTips.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that every row of the bundled database is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainActivityTest {
    /**
     * Field initialisers run for each test, so every test gets a fresh activity; db is a separate
     * helper on the same database, used to check what the UI wrote.
     */
    MainActivity activity = StartApp.startMain();
    DatabaseHelper db = new DatabaseHelper(activity);

    void showPage(int page) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page);
        // Idling the main looper lets the pager add the page's fragment and lay out its rows
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View page(int page) {
        return StartApp.page(activity, page);
    }

    RecyclerView list(int page) {
        // Both pages use the same list id, so the lookup is scoped to one page's view.
        return page(page).findViewById(R.id.dummyfrag_scrollableview);
    }

    @Test
    public void startListsEveryQuoteAndAnEmptyFavouritesTab() {
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("All Quotes", pager.getAdapter().getPageTitle(0));
        assertEquals("Favorites", pager.getAdapter().getPageTitle(1));
        ArrayList<Quote> quotes = db.getAllQuotes();
        // The child count equals the quote count only because the tall screen lays out every row.
        assertEquals(quotes.size(), list(0).getChildCount());
        for (int i = 0; i < quotes.size(); i++) {
            assertEquals(quotes.get(i).getTitle(), StartApp.text(list(0).getChildAt(i), R.id.tvTitle));
            assertEquals(quotes.get(i).getDescription(), StartApp.text(list(0).getChildAt(i), R.id.tvdesc));
            assertEquals(R.drawable.ic_favorite, StartApp.heart(list(0).getChildAt(i)));
        }
        // An empty favourites tab shows the empty image and hides its list.
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.img_empty).getVisibility());
        assertEquals(View.GONE, list(1).getVisibility());
    }

    @Test
    public void heartSetsAndClearsTheFavourite() {
        // Row 2 holds quote 3, so "3" is the id expected in favourites.
        View row = list(0).getChildAt(2);
        row.findViewById(R.id.llFavoriteClcik).performClick();
        assertEquals(R.drawable.ic_favorite_selected, StartApp.heart(row));
        assertEquals("3", db.getFavourites().get(0).getId());
        assertEquals("quote saved to favorites", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.llFavoriteClcik).performClick();
        assertEquals(R.drawable.ic_favorite, StartApp.heart(row));
        assertEquals(0, db.getFavourites().size());
        assertEquals("quote removed to favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesTabListsTheHeartedQuoteAcrossStarts() {
        // Row 4 holds quote 5, whose title is "Keep regular sleep".
        list(0).getChildAt(4).findViewById(R.id.llFavoriteClcik).performClick();
        showPage(1);
        assertEquals(1, list(1).getChildCount());
        assertEquals("Keep regular sleep", StartApp.text(list(1).getChildAt(0), R.id.tvTitle));

        // A new activity on the same database must show the favourite again, and a count of 6
        // shows that starting did not leave the table empty.
        activity = StartApp.startMain();
        showPage(1);
        assertEquals(1, list(1).getChildCount());
        assertEquals(R.drawable.ic_favorite_selected, StartApp.heart(list(1).getChildAt(0)));
        assertEquals(6, db.getCount());
    }

    @Test
    public void rowTapOpensDetailsWithIdAndOrigin() {
        // Row 1 holds quote 2; the intent carries the id as a String and the origin as the int
        // extra "from".
        list(0).getChildAt(1).performClick();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals(0, intent.getIntExtra("from", -1));

        list(0).getChildAt(1).findViewById(R.id.llFavoriteClcik).performClick();
        showPage(1);
        list(1).getChildAt(0).performClick();
        intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals(1, intent.getIntExtra("from", -1));
    }

    @Test
    public void favouritesMarkedVisibleBeforeTheirViewExistsWaitForIt() {
        // There is no assertion here: the test passes when setUserVisibleHint on a fragment that
        // was never added throws nothing.
        ViewPager pager = activity.findViewById(R.id.pager);
        // What the pager does when Favorites is its first page: the fragment is not added yet.
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).setUserVisibleHint(true);
    }
}
