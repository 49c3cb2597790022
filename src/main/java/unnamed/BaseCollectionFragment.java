package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A copy of a collection kept on the device: the elements (a JSON array) saved in the app's file
 * jsonFileName are listed, and the search keeps those the subclass's filterItems lets through.
 */
public abstract class BaseCollectionFragment extends BaseFragment {
    /**
     * Holds whatever parseItem returns. The adapter reads this same list, so it is cleared and
     * refilled, never replaced.
     */
    public final List items = new ArrayList();
    public RecyclerView.Adapter adapter;
    public String jsonFileName;
    public boolean wishlistMode;
    public int titleRes;
    public int emptyTextRes;
    public int searchItemId;
    public String searchQuery;
    public TextView emptyView;

    public abstract Object parseItem(JSONObject json) throws JSONException;

    /** Removes from the list the elements the search query does not match. */
    public abstract void filterItems(List elements);

    public void setScreenTitle(int res) {
        requireActivity().setTitle(res);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(ResourceIds.listRecycler);
        // The subclass must set adapter before this runs. loadItems notifies it.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        emptyView = view.findViewById(ResourceIds.listEmptyText);
        // 0 leaves the activity title as it is.
        if (titleRes != 0) {
            setScreenTitle(titleRes);
        }
        loadItems();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With no item for searchItemId (e.g. 0), no search listener is set.
        MenuItem item = menu.findItem(searchItemId);
        SearchView searchView = item == null ? null : (SearchView) item.getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    searchQuery = query;
                    loadItems();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String text) {
                    // Only clearing an earlier search reloads. Typing does nothing until the query
                    // is submitted.
                    if (text.isEmpty() && searchQuery != null) {
                        searchQuery = null;
                        loadItems();
                    }
                    return true;
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /** Reads the saved elements again, keeps those that match the search and shows them. */
    public void loadItems() {
        // contextRef is set in onAttach, so it is present while the view exists.
        Context context = contextRef.get();
        items.clear();
        try {
            // A missing file gives an empty list, not an error.
            File file = new File(context.getFilesDir(), jsonFileName);
            if (file.exists()) {
                // The whole file is read at once and decoded as UTF-8.
                JSONArray elements = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (int i = 0; i < elements.length(); i++) {
                    items.add(parseItem(elements.getJSONObject(i)));
                }
            }
            // Filtering runs on the full parsed list, in place. A null or empty query keeps
            // everything.
            if (searchQuery != null && !searchQuery.isEmpty()) {
                filterItems(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppHelpers.showToast(context, StringRes.errorLoading);
        }
        // Runs after a failure too, so the rows and the empty text match what was kept.
        adapter.notifyDataSetChanged();
        emptyView.setText(emptyTextRes);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
