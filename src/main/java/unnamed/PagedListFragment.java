package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A paged list from the backend: the list request a subclass builds is fetched page by page while
 * the list scrolls, and each element of the answer {"total": n, "elements": [...]} is parsed by the
 * subclass. Pulling the list down refreshes it.
 */
public abstract class PagedListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public final List items = new ArrayList();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyView;
    public int memberId = -1;
    public int offset = 0;
    public int limit = 30;
    public int totalElements = 0;
    public boolean searchOnStart = true;
    public boolean loading = false;
    public int titleRes = 0;
    public int searchHintRes = StringRes.search_hint;
    public int emptyMessageRes = StringRes.no_results;
    /** PLATFORM or SUPPORT: the whole list, grouped under a header per platform or support; null: paged. */
    public String displayMode = null;
    public int preferenceKey;
    /** The logged-in member (-1 for a guest), where a list tells the member's own rows apart. */
    public int currentMemberId = -1;
    /** The list puts its actions in the host's speed dial. */
    public boolean fabEnabled = false;

    /** The list request for the current query, filters, sort, offset and limit. */
    public String buildSearchUrl() {
        return null;
    }

    /** The elements by group header, for the grouped display. */
    public Map groupItemsByKey() {
        return new TreeMap();
    }

    public String getGroupKey(Object item) {
        return null;
    }

    public int findItemPosition(List list, Object item) {
        return list.indexOf(item);
    }

    /** The adapter of the grouped list. */
    public RecyclerView.Adapter createAdapter(List list) {
        return adapter;
    }

    /** The preference that holds the list's settings. */
    public void setPreferenceKey(int key) {
        preferenceKey = key;
    }

    /** The preference that holds the list's display mode. */
    public void setDisplayModeKey(int key) {
        displayMode = NetworkUtils.getPreference(contextRef.get(), key, null);
    }

    /** One element of the list answer. */
    public Object parseGameFromJson(JSONObject json) throws JSONException {
        return json;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh = view.findViewById(ResourceIds.listSwipeRefresh);
        recyclerView = view.findViewById(ResourceIds.listRecycler);
        emptyView = view.findViewById(ResourceIds.listEmptyText);
        swipeRefresh.setOnRefreshListener(this);
        setupRecyclerView();
        if (titleRes != 0) {
            getActivity().setTitle(titleRes);
        }
        if (searchOnStart) {
            // posted, so that the subclass has set up what its list request reads (filters, sort)
            mainHandler.post(this::reload);
        }
    }

    public void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                if (!loading && items.size() < totalElements
                        && manager.findLastVisibleItemPosition() >= items.size() - 5) {
                    loadPage();
                }
            }
        });
    }

    /** Pull to refresh: the list and what was derived from it are loaded again. */
    @Override
    public void onRefresh() {
        resetFilters();
    }

    public void resetFilters() {
        reload();
    }

    /** Runs the query the search field submitted. */
    public void submitPendingQuery() {
        reload();
    }

    /** Loads the list again from its first page. */
    public void reload() {
        offset = 0;
        totalElements = 0;
        int removed = items.size();
        items.clear();
        if (adapter != null) {
            adapter.notifyItemRangeRemoved(0, removed);
        }
        loadPage();
    }

    public final void loadPage() {
        loading = true;
        offset = items.size();
        swipeRefresh.setRefreshing(true);
        String url = buildSearchUrl();
        executor.execute(() -> {
            String response = UrlBuilder.fetch(url);
            mainHandler.post(() -> onPageLoaded(response));
        });
    }

    public final void onPageLoaded(String response) {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        loading = false;
        swipeRefresh.setRefreshing(false);
        if (response == null || response.equals("FATAL_ERROR")) {
            AppHelpers.showToast(contextRef.get(), StringRes.errorLoading);
            return;
        }
        try {
            JSONObject page = new JSONObject(response);
            totalElements = page.getInt("total");
            JSONArray elements = page.getJSONArray("elements");
            int start = items.size();
            for (int i = 0; i < elements.length(); i++) {
                items.add(parseGameFromJson(elements.getJSONObject(i)));
            }
            if (displayMode != null) {
                groupItems();
            } else {
                adapter.notifyItemRangeInserted(start, elements.length());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
            AppHelpers.showToast(contextRef.get(), StringRes.errorLoading);
        }
        emptyView.setText(emptyMessageRes);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Puts each group's header before its elements. */
    public final void groupItems() {
        Map<Object, List> groups = groupItemsByKey();
        items.clear();
        for (Map.Entry<Object, List> group : groups.entrySet()) {
            items.add(String.valueOf(group.getKey()));
            items.addAll(group.getValue());
        }
        totalElements = items.size();
        adapter = createAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    /** Applies a removal the backend confirmed with "OK". */
    public void handleRemoveResult(String result, int position) {
        if ("OK".equals(result) && position >= 0 && position < items.size()) {
            items.remove(position);
            totalElements--;
            adapter.notifyItemRemoved(position);
        }
    }

    /** Shows the row again after its element changed; with replace, the row shows the given element. */
    public void updateItem(boolean replace, int position, Object item) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (replace) {
            items.set(position, item);
        }
        adapter.notifyItemChanged(position);
    }

    /** An element added elsewhere (another screen's broadcast) goes first in the list. */
    public void addItem(Object item) {
        items.add(0, item);
        totalElements++;
        adapter.notifyItemInserted(0);
        emptyView.setVisibility(View.GONE);
        recyclerView.scrollToPosition(0);
    }

    /** A short message to the member. */
    public void showMessage(int messageRes) {
        AppHelpers.showToast(getContext(), messageRes);
    }

    /** The list is shown or hidden in its host: its menu goes with it. */
    public void onUserVisibilityChanged(boolean visible) {
        setMenuVisibility(visible);
    }

    /** Puts an element added elsewhere (e.g. from the catalogue) at the top of the list, or in its group. */
    public void addGameToList(Object item) {
        if (adapter == null || recyclerView == null) {
            return;
        }
        if (displayMode != null) {
            // the group headers are built again from the elements
            items.removeIf(element -> element instanceof String);
            items.add(item);
            groupItems();
        } else {
            items.add(0, item);
            totalElements++;
            adapter.notifyItemInserted(0);
        }
        emptyView.setVisibility(View.GONE);
    }

    /** Shows the element the backend confirmed as updated in place of the old one. */
    public void applyUpdateResult(boolean updated, int position, Object item) {
        if (updated && position >= 0 && position < items.size()) {
            items.set(position, item);
            adapter.notifyItemChanged(position);
        }
    }

    /** A tap on a row: the element's panel. */
    public void bindItem(Object item, int position) {
    }

    /** A long tap on a row: the element's edit form. */
    public void onItemEdit(Object item, int position) {
    }
}
