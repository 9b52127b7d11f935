package com.mobyi.HeadacheTips.Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.data.db.DatabaseHelper;
import app.ui.fragment.AllQuotesFragment;
import app.ui.fragment.FavoritesFragment;
import com.mobyi.HeadacheTips.R;

/**
 * Copies the bundled database on the first start and shows the All and Favourites tabs.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new DatabaseHelper(this).createDatabase();
        setContentView(R.layout.activity_main);
        ((ViewPager) findViewById(R.id.pager)).setAdapter(new TabsAdapter(getSupportFragmentManager()));
    }

    /**
     * The one-argument constructor keeps the pager calling setUserVisibleHint, which the fragments
     * reload on. Page 0 is the all-quotes list, whose reload tolerates a view not yet created.
     */
    class TabsAdapter extends FragmentPagerAdapter {
        TabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new AllQuotesFragment() : new FavoritesFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.all_quotes : R.string.favorites);
        }
    }
}
