/*
 * Checks the database helper under Robolectric against the bundled database, which holds six
 * quotes with ids 1 to 6 and starts with no favourites. Each test begins from the copy made in
 * setUp and relies on the fixed titles and order of the bundled rows.
 */
package app.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import app.data.model.Quote;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    DatabaseHelper db;

    @Before
    public void setUp() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.createDatabase();
    }

    @Test
    public void createDatabaseCopiesOnlyWhenNoCopyExists() {
        db.setFavourite("3", true);
        // A second helper's createDatabase must keep the existing copy, so the favourite set
        // through the first helper survives.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).createDatabase();
        assertEquals("3", db.getFavourites().get(0).getId());
    }

    @Test
    public void listsAllQuotesAndFavourites() {
        ArrayList<Quote> all = db.getAllQuotes();
        assertEquals(6, all.size());
        assertEquals("1", all.get(0).getId());
        assertEquals("Drink water", all.get(0).getTitle());
        assertTrue(all.get(5).getDescription().startsWith("Low blood sugar"));
        assertTrue(db.getFavourites().isEmpty());

        db.setFavourite("4", true);
        ArrayList<Quote> favourites = db.getFavourites();
        assertEquals(1, favourites.size());
        assertEquals("Loosen up", favourites.get(0).getTitle());
        assertTrue(favourites.get(0).isFavourite());
        assertTrue(db.getQuote("4").isFavourite());

        db.setFavourite("4", false);
        assertTrue(db.getFavourites().isEmpty());
    }

    @Test
    public void stepsWithinAllQuotesAndWithinFavourites() {
        db.setFavourite("2", true);
        db.setFavourite("5", true);
        db.getQuote("1");
        // Mode 0 steps over all ids and mode 1 over favourites only, here 2 and 5; 0 comes back
        // past either end, such as next of 6 in all quotes or previous of 2 in favourites.
        assertEquals(2, db.getNextId(0, 1));
        assertEquals(0, db.getNextId(0, 6));
        assertEquals(2, db.getPreviousId(0, 3));
        assertEquals(0, db.getPreviousId(0, 1));
        assertEquals(5, db.getNextId(1, 2));
        assertEquals(0, db.getNextId(1, 5));
        assertEquals(2, db.getPreviousId(1, 5));
        assertEquals(0, db.getPreviousId(1, 2));
    }

    @Test
    public void deleteAndUpgradeDropTheCopy() {
        assertEquals(6, db.getCount());
        db.setFavourite("1", true);
        // When the old and new versions are equal the copy stays, so the favourite set above is
        // still there.
        db.onUpgrade(null, 1, 1);
        assertEquals(1, db.getFavourites().size());
        // A version change drops the copy, so the count is 0 until createDatabase copies a fresh
        // one without favourites.
        db.onUpgrade(null, 1, 2);
        assertEquals(0, db.getCount());
        db.createDatabase();
        assertTrue(db.getFavourites().isEmpty());

        db.setFavourite("1", true);
        db.deleteDatabase();
        db.createDatabase();
        assertTrue(db.getFavourites().isEmpty());
    }

    @Test
    public void eachQueryClosesTheHandleItReplaces() throws Exception {
        // The handle is read by reflection, and get(null) below works only because the field is
        // static.
        Field handle = DatabaseHelper.class.getDeclaredField("database");
        handle.setAccessible(true);
        Runnable[] queries = {() -> db.getQuote("1"), db::getAllQuotes, db::getFavourites,
                () -> db.setFavourite("1", true), db::getCount, db::openDatabase};
        db.getQuote("2");
        // Each call must close the handle that was current before it ran, so the handle it
        // replaces is not left open.
        for (Runnable query : queries) {
            SQLiteDatabase previous = (SQLiteDatabase) handle.get(null);
            query.run();
            assertFalse(previous.isOpen());
        }
        // Stepping still has to work after all the handles have been replaced.
        assertEquals(2, db.getNextId(0, 1));
    }
}
