/*
 * Shows only the quotes flagged as favourite, or an empty-state image when none are. Like the
 * all-quotes list, it reloads from the database and installs a new adapter on each resume and each
 * time the page becomes visible. Here the origin is 1, which each detail Intent carries as "from".
 * A favourite cleared from a row in this list stays on screen until the next reload, because the
 * toggle does not change the adapter's list.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.db.DatabaseHelper;
import app.data.model.Quote;
import app.decoration.DividerDecoration;
import app.ui.adapter.QuoteAdapter;
import com.mobyi.HeadacheTips.R;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment {
    RecyclerView recyclerView;
    ArrayList<Quote> quotes;
    ImageView emptyView;

    @Override
    public void onResume() {
        super.onResume();
        DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
        // getFavourites returns an empty list rather than null when nothing is flagged, so the
        // size check covers that case.
        quotes = databaseHelper.getFavourites();
        if (quotes.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Origin 1 marks this as the favourites list for the detail screen.
        QuoteAdapter myAdapter = new QuoteAdapter(getActivity().getApplicationContext(), quotes,1);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = rootView.findViewById(R.id.dummyfrag_scrollableview);
        emptyView = rootView.findViewById(R.id.img_empty);
        DividerDecoration dividerDecoration = new DividerDecoration(getActivity(), R.drawable.drawable);
        recyclerView.addItemDecoration(dividerDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        return rootView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same reload as above. It uses emptyView and recyclerView, so it waits for the view; the
        // pager marks its first page visible before that, and onResume then loads it.
        if (isVisibleToUser && getView() != null) {
            DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
            quotes = databaseHelper.getFavourites();
            if (quotes.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            QuoteAdapter myAdapter = new QuoteAdapter(getActivity().getApplicationContext(), quotes,1);
            recyclerView.setAdapter(myAdapter);
        }
    }


}
