/*
 * Wraps a prepackaged SQLite file, recipe.db, copied from the app assets on first use, whose
 * valentine table holds quotes with an id, a title, a description and an isfavourite flag.
 * createDatabase must run before the other methods, because onCreate is empty and nothing here
 * builds the table. getQuote, getFavourites, getAllQuotes, getCount and setFavourite go through
 * openDatabase, which replaces one static read-write handle shared by every instance, while
 * getPreviousId uses the handle the base helper manages. Rows become Quote objects, and the id
 * navigation methods return 0 when no neighbouring row exists.
 */
package app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.data.model.Quote;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;
    /**
     * Shared by all instances. Each query method reopens the file through openDatabase(), which
     * closes the handle it replaces, and getNextId uses it without opening, so some earlier call
     * must have set it.
     */
    private static SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        // Version 1 is passed here, and onUpgrade runs only when this number is higher than the
        // version stored in the file.
        super(context, "recipe.db", null, 1);
        this.context = context;
    }

    /**
     * Reports only whether a file is present at the app's database path, not whether it holds the
     * expected table.
     */
    private boolean databaseExists() {
        boolean flag = false;
        try {
            File file = context.getDatabasePath("recipe.db");
            if (file.exists()) {
                flag = true;
            }
            return flag;
        } catch (SQLiteException e) {
            return false;
        }
    }

    /**
     * Returns the id of a row after id, or 0 when no row matches, so 0 means "no next item" to
     * callers.
     */
    public int getNextId(int origin, int id) {
        int nextID = 0;
        String query = "SELECT " + "valentineid" + " FROM " + "valentine" +
                " WHERE " + "valentineid" + " > " + String.valueOf(id);
        // With origin 1, only favourite rows count. Without an ORDER BY, the result is whatever
        // row the cursor yields first.
        if (origin == 1) {
            query = "SELECT valentineid FROM valentine where isfavourite = 1 and valentineid > " + String.valueOf(id);
        }
        System.out.println("cId:" + id + "\t Sid:" + query);
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The id column is read as text and parsed, so a non-numeric value would throw
            // NumberFormatException.
            nextID = Integer.parseInt(cursor.getString(cursor.getColumnIndex("valentineid")));
            cursor.close();
            return nextID;
        }
        cursor.close();
        return nextID;
    }

    public int getPreviousId(int origin, int id) {
        int previousID = 0;
        // Descending order makes the first row the largest id below id. With ids 3, 5 and 8 and id
        // 8 the result is 5, and with id 3 it is 0.
        String query = "SELECT " + "valentineid" + " FROM " + "valentine" + " where " + "valentineid" + " < " + String.valueOf(id) + " order by " + "valentineid" + " desc";
        if (origin == 1) {
            query = "SELECT valentineid FROM valentine where isfavourite = 1 and valentineid < " + String.valueOf(id) + " order by " + "valentineid" + " desc";
        }
        // Uses the base helper's own handle rather than the static field, so it needs only the
        // file to exist, not an earlier openDatabase call.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            previousID = Integer.parseInt(cursor.getString(cursor.getColumnIndex("valentineid")));
            cursor.close();
            return previousID;
        }
        cursor.close();
        return previousID;
    }

    /**
     * Copies the asset only when no file exists yet, so an existing file and any favourites stored
     * in it are kept.
     */
    public void createDatabase() {
        if (!databaseExists()) {
            // Opening through the helper first creates the databases directory and an empty file.
            // close releases that handle before copyDatabase writes over the same path.
            getReadableDatabase();
            try {
                close();
                copyDatabase();
            } catch (IOException e) {
                // A failed copy becomes an unchecked Error, which a catch of Exception does not
                // intercept.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Every row with the given id is copied into the same Quote, so the last one wins. With no
     * match, the Quote is returned without any setter called.
     */
    public Quote getQuote(String id) {
        openDatabase();
        Cursor cursor = DatabaseHelper.database.query("valentine", null, "valentineid = ?", new String[]{id}, null, null, null);
        Quote quote = new Quote();
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                quote.setId(cursor.getString(cursor.getColumnIndex("valentineid")));
                quote.setTitle(cursor.getString(cursor.getColumnIndex("valentinetitle")));
                quote.setDescription(cursor.getString(cursor.getColumnIndex("valentinedesc")));
                // Any stored value other than the string "0" counts as favourite.
                quote.setFavourite(!cursor.getString(cursor.getColumnIndex("isfavourite")).equals("0"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return quote;
    }

    public void copyDatabase() throws IOException {
        // Replaces whatever file is already at the database path.
        FileOutputStream output = new FileOutputStream(context.getDatabasePath("recipe.db"));
        InputStream inputStream = this.context.getAssets().open("recipe.db");
        int length = 1024;
        byte[] buffer = new byte[length];
        while (true) {
            // read returns -1 at end of stream, so a zero or negative count ends the loop and
            // closes both streams.
            int availableLength = inputStream.read(buffer);
            if (availableLength <= 0) {
                inputStream.close();
                output.flush();
                output.close();
                return;
            }
            output.write(buffer, 0, availableLength);
        }
    }

    public void setFavourite(String id, Boolean isFavourite) {
        System.out.println("update id:" + id + "\t Val:" + isFavourite);
        openDatabase();
        ContentValues values = new ContentValues();

        // The flag is stored as the text "1" or "0", matching the "1" that getFavourites filters
        // on and the "0" that the readers test against.
        values.put("isfavourite", isFavourite ? "1" : "0");
        // An id that matches no row changes nothing and raises no error.
        database.update("valentine", values, "valentineid = ?", new String[]{id});
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            // Deletes the file instead of migrating it, so the favourites stored in it are lost,
            // and createDatabase will then find no file and copy the asset again.
            deleteDatabase();
        }
    }

    /**
     * Does nothing when the file is absent, and the boolean result of delete is not checked.
     */
    public void deleteDatabase() {
        String str = context.getDatabasePath("recipe.db").getPath();
        File file = new File(str);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }


    public ArrayList<Quote> getFavourites() {
        openDatabase();
        Cursor cursor = DatabaseHelper. database.query("valentine", null, "isfavourite =? ", new String[]{"1"}, null, null,null);
        ArrayList<Quote> quotes = new ArrayList<>();
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                Quote quote = new Quote();
                quote.setId(cursor.getString(cursor.getColumnIndex("valentineid")));
                quote.setTitle(cursor.getString(cursor.getColumnIndex("valentinetitle")));
                quote.setDescription(cursor.getString(cursor.getColumnIndex("valentinedesc")));
                quote.setFavourite(!cursor.getString(cursor.getColumnIndex("isfavourite")).equals("0"));
                quotes.add(quote);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return quotes;
    }

    public ArrayList<Quote> getAllQuotes() {
        openDatabase();
        // An empty table gives an empty list, never null.
        Cursor cursor = DatabaseHelper.database.rawQuery("SELECT * FROM valentine", null);
        ArrayList<Quote> quotes = new ArrayList<>();
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                Quote quote = new Quote();
                quote.setId(cursor.getString(cursor.getColumnIndex("valentineid")));
                quote.setTitle(cursor.getString(cursor.getColumnIndex("valentinetitle")));
                quote.setDescription(cursor.getString(cursor.getColumnIndex("valentinedesc")));
                quote.setFavourite(!cursor.getString(cursor.getColumnIndex("isfavourite")).equals("0"));
                quotes.add(quote);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return quotes;
    }

    public void openDatabase() {
        if (database != null) {
            database.close();
        }
        DatabaseHelper.database = SQLiteDatabase.openDatabase(context.getDatabasePath("recipe.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Counts by fetching every row. Any exception, for example from a missing file, is printed and
     * 0 is returned.
     */
    public int getCount() {
        int c = 0;
        try {
            openDatabase();
            Cursor cursor = DatabaseHelper.database.rawQuery("SELECT * FROM valentine", null);
            c = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }
}
