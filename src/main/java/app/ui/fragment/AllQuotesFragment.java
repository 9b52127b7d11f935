/*
 * Shows every stored quote in a vertical list, or an empty-state image when there are none. The
 * list is loaded from the database and given a fresh adapter with origin 0 on each resume and
 * whenever the page is reported visible. onCreateView must run first, because both loaders use the
 * views it looks up.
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

public class AllQuotesFragment extends Fragment {
    RecyclerView recyclerView;
    ArrayList<Quote> quotes;
    ImageView emptyView;
    QuoteAdapter adapter;
    private int offset = 0;

    @Override
    public void onResume() {
        // Reads the table again on every resume, so the icons reflect the isfavourite values
        // stored at that moment.
        super.onResume();
        DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
        quotes = databaseHelper.getAllQuotes(); // all quotes
        // An empty table hides the list and shows the image, and any other size does the reverse.
        if (quotes.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter = new QuoteAdapter(getActivity().getApplicationContext(), quotes,0);
        recyclerView.setAdapter(adapter);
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
        // A fixed size tells RecyclerView that changes to its items never resize the view itself,
        // so it can skip a full layout pass.
        recyclerView.setHasFixedSize(true);

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView, while emptyView and recyclerView are still null.
        // The resulting exception is caught and ignored, and onResume then loads the list.
        if (isVisibleToUser) {
            try {
                DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
                quotes = databaseHelper.getAllQuotes(); // all quotes
                if (quotes.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter = new QuoteAdapter(getActivity().getApplicationContext(), quotes,0);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }
}
