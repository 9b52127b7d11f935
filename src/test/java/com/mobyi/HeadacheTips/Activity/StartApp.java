/*
 * Shared Robolectric helpers for the activity tests, plus a test, start, that prints the first
 * screen: each tab's title, then every laid-out row as a heart mark, title and description.
 * startMain builds MainActivity and idles the looper, page fetches a tab's root view by fragment
 * position, heart reads the resource a row's heart drawable came from, and text reads a TextView.
 */
package com.mobyi.HeadacheTips.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mobyi.HeadacheTips.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on its host here, Robolectric, and prints the first screen: each tab's title,
 * then its rows' titles, descriptions and hearts. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = startMain();
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            System.out.println("== " + pager.getAdapter().getPageTitle(page) + " ==");
            RecyclerView list = page(activity, page).findViewById(R.id.dummyfrag_scrollableview);
            // Only the rows laid out on screen are printed.
            for (int row = 0; row < list.getChildCount(); row++) {
                View item = list.getChildAt(row);
                boolean heart = heart(item) == R.drawable.ic_favorite_selected;
                System.out.println((heart ? "[♥] " : "[ ] ") + text(item, R.id.tvTitle) + ": " + text(item, R.id.tvdesc));
            }
        }
    }

    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets the pager add and lay out its fragments before callers read
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static View page(MainActivity activity, int page) {
        // Page numbers match pager positions only while the fragment manager lists the fragments
        // in the order the pager added them.
        return activity.getSupportFragmentManager().getFragments().get(page).getView();
    }

    static int heart(View row) {
        // Compares the resource id that Robolectric's shadow records for the drawable, so selected
        // and unselected hearts can be told apart.
        return shadowOf(((ImageView) row.findViewById(R.id.ivFavorite)).getDrawable()).getCreatedFromResId();
    }

    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
