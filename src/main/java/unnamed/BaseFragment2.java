/*
 * Extends PagedListFragment with a search action and optional live suggestions, using a
 * MainActivityHost for its overlay, photo and autocompletion panel. onCreateOptionsMenu wires the
 * SearchView: after a 400 ms pause in typing, text goes to requestSuggestions, which runs
 * fetchSuggestions on executor. That method posts the response to mainHandler for parseSuggestions
 * and showSuggestions. Submitting stores the text in pendingQuery and calls submitPendingQuery.
 * The listeners share the flags queryInFlight, skipNextQuery and searchExpanded to drop stale
 * responses and to ignore text changes the fragment causes itself.
 */
package unnamed;

import android.app.SearchManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class BaseFragment2 extends PagedListFragment {
    /**
     * Cancelled and replaced on each text change, so at most one suggestion request is waiting.
     */
    public Timer debounceTimer;
    /**
     * When false, no focus listener is installed and no suggestions are requested.
     */
    public boolean liveSearch = false;
    /**
     * Current search text; onMenuItemActionCollapse submits again only when it is non-null.
     */
    public String pendingQuery = null;
    /**
     * Must hold the search item's id before the menu is created; Menu.findItem returns null for an
     * id that is not in the menu.
     */
    public int searchMenuId = -1;
    /**
     * Set when a suggestion is clicked, so the text change caused by inserting it is not treated
     * as typing.
     */
    public boolean skipNextQuery = false;
    /**
     * True from a submit until the next text change; fetchSuggestions drops its response while it
     * is set.
     */
    public boolean queryInFlight = false;
    /**
     * Set on expand; the first empty text change afterwards only clears it.
     */
    public boolean searchExpanded = false;
    /**
     * Last parsed suggestion strings, shown again when the query field regains focus.
     */
    public List results;
    public SearchView searchView;
    public MenuItem searchMenuItem;


    /**
     * fetchSuggestions appends "&query=" and the URI-encoded term to this value, so a returned
     * base must already hold a query part.
     */
    public String getSuggestUrlBase() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here, so suggestions can only be parsed after onCreate.
        results = new ArrayList();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // activityRef must hold a MainActivityHost while the menu exists, or the casts throw.
        SearchManager searchManager = (SearchManager) ((MainActivityHost) activityRef.get()).getSystemService("search");
        searchMenuItem = menu.findItem(searchMenuId);
        searchView = (SearchView) searchMenuItem.getActionView();
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager != null ? searchManager.getSearchableInfo(((MainActivityHost) activityRef.get()).getComponentName()) : null);
            searchView.setIconifiedByDefault(true);
            searchView.setQueryHint(getString(searchHintRes));
            if (liveSearch) {
                searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public final void onFocusChange(View view, boolean hasFocus) {
                        BaseFragment2.this.onQueryFocusChanged(view, hasFocus);
                    }
                });
            }
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public final boolean onQueryTextSubmit(String str) {
                    if (((MainActivityHost) activityRef.get()).isOverlayShown()) {
                        ((MainActivityHost) activityRef.get()).hideOverlay();
                    }
                    if (liveSearch) {
                        // Marks the submit so a suggestion fetch still under way discards its
                        // result.
                        queryInFlight = true;
                        hideSuggestionPanel();
                    }
                    // With live search, losing focus runs onQueryFocusChanged(false), which hides
                    // the panel when no photo or overlay is showing.
                    searchView.clearFocus();
                    pendingQuery = str;
                    submitPendingQuery();
                    return true;
                }

                @Override
                public final boolean onQueryTextChange(String str) {
                    // Returning false for this one empty change leaves pendingQuery, results and
                    // the timer untouched.
                    if (searchExpanded && str != null && str.isEmpty()) {
                        searchExpanded = false;
                        return false;
                    }
                    // New typing lets suggestion responses show again.
                    queryInFlight = false;
                    if (skipNextQuery) {
                        skipNextQuery = false;
                        return false;
                    }
                    if (liveSearch) {
                        if (debounceTimer != null) {
                            debounceTimer.cancel();
                        }
                        if (str != null) {
                            String strTrim = str.trim();
                            // Whitespace-only text empties the panel and the saved results instead
                            // of fetching.
                            if (strTrim.isEmpty()) {
                                ((MainActivityHost) activityRef.get()).clearAutoCompletion();
                                results.clear();
                                return true;
                            }
                            // Wait for a pause in typing before asking for suggestions.
                            debounceTimer = new Timer();
                            // Typing "a" and then "ab" within 400 ms cancels the first timer, so
                            // only "ab" is fetched.
                            debounceTimer.schedule(new TimerTask() {
                                @Override
                                public final void run() {
                                    // This runs on the Timer thread. requestSuggestions hands the
                                    // network work to executor.
                                    requestSuggestions(strTrim);
                                }
                            }, 400L);
                        }
                    }
                    return true;
                }
            });
        }
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Returning false vetoes the collapse: a shown photo closes first, then an
                // overlay, and the view collapses only when neither is showing.
                if (((MainActivityHost) activityRef.get()).isPhotoShown()) {
                    ((MainActivityHost) activityRef.get()).hidePhoto();
                    return false;
                }
                if (((MainActivityHost) activityRef.get()).isOverlayShown()) {
                    ((MainActivityHost) activityRef.get()).hideOverlay();
                    return false;
                }
                if (liveSearch && ((MainActivityHost) activityRef.get()).isAutoCompletionShown()) {
                    hideSuggestionPanel();
                }
                // Collapsing with an active search clears it and submits again with a null query.
                if (pendingQuery != null) {
                    pendingQuery = null;
                    submitPendingQuery();
                    return true;
                }
                return true;
            }

            @Override
            public final boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Expansion is refused when the list is empty and there is no pending query.
                if (!items.isEmpty() || pendingQuery != null) {
                    Reference reference = activityRef;
                    if (reference != null && reference.get() != null) {
                        searchExpanded = true;
                        ((MainActivityHost) activityRef.get()).hideOverlay();
                        ((MainActivityHost) activityRef.get()).hidePhoto();
                        if (liveSearch) {
                            ((MainActivityHost) activityRef.get()).showAutoCompletion();
                        }
                        if (pendingQuery != null) {
                            // Restores the previous search text without submitting it.
                            searchView.onActionViewExpanded();
                            searchView.setQuery(pendingQuery, false);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onDestroyView() {
        // expandWithQuery and onSuggestionClicked need these references, which onCreateOptionsMenu
        // sets again.
        searchView = null;
        searchMenuItem = null;
        super.onDestroyView();
    }

    public void requestSuggestions(final String str) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                fetchSuggestions(str);
            }
        });
    }

    public final void showSuggestions(List list) {
        ((MainActivityHost) activityRef.get()).clearAutoCompletion();
        // Elements are cast to String; parseSuggestions adds only strings.
        for (final String str : (List<String>) list) {
            LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(LayoutIds.suggestion_item, ((MainActivityHost) activityRef.get()).getAutoCompletionList(), false);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Each row captures its own string, so a click submits that suggestion.
                    onSuggestionClicked(str, view);
                }
            });
            ((TextView) linearLayout.findViewById(ResourceIds.suggestion_text)).setText(str);
            ((MainActivityHost) activityRef.get()).addAutoCompletionItem(linearLayout);
        }
    }

    public final void hideSuggestionPanel() {
        ((MainActivityHost) activityRef.get()).hideAutoCompletion();
    }

    public final void onQueryFocusChanged(View view, boolean z) {
        // Gaining focus reopens the panel with the last results, without a new fetch.
        if (z) {
            ((MainActivityHost) activityRef.get()).showAutoCompletion();
            showSuggestions(results);
            return;
        }
        // When focus is lost, a shown photo or overlay is closed first and the panel is left as it
        // is.
        if (((MainActivityHost) activityRef.get()).isPhotoShown()) {
            ((MainActivityHost) activityRef.get()).hidePhoto();
            return;
        }
        if (((MainActivityHost) activityRef.get()).isOverlayShown()) {
            ((MainActivityHost) activityRef.get()).hideOverlay();
        } else {
            hideSuggestionPanel();
        }
    }

    public final void onSuggestionClicked(String str, View view) {
        // Must come before setQuery, which reports the text change before submitting; the flag
        // makes onQueryTextChange skip that change, so no suggestions are fetched for the chosen
        // text.
        skipNextQuery = true;
        searchView.setQuery(str, true);
        hideSuggestionPanel();
    }

    public final void parseSuggestions(String str) {
        // Runs on the main thread through mainHandler; returns early when AppHelpers.isUnavailable
        // reports so for this fragment and context.
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        if (str == null || str.equals("FATAL_ERROR")) {
            AppHelpers.showMessage((Context) contextRef.get(), StringRes.suggestions_error);
            return;
        }
        // A response this short holds no suggestions.
        if (str.length() <= 2) {
            ((MainActivityHost) activityRef.get()).clearAutoCompletion();
            // An empty JSON array "[]" is two characters, so it gets a single no-suggestions row
            // instead of being parsed.
            View noResultsView = layoutInflater.inflate(LayoutIds.no_suggestions_item, ((MainActivityHost) activityRef.get()).getAutoCompletionList(), false);
            ((MainActivityHost) activityRef.get()).addAutoCompletionItem(noResultsView);
            return;
        }
        try {
            // Cleared before parsing, so on a JSONException the names read before the failing
            // element stay in results.
            results.clear();
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                // Each element must be an object with an elementName string; [{"elementName":"x"}]
                // yields "x".
                String string = jSONArray.getJSONObject(i).getString("elementName");
                results.add(string);
            }
            showSuggestions(results);
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showMessage((Context) contextRef.get(), StringRes.suggestions_error);
        }
    }

    public final void fetchSuggestions(String str) {
        // Runs on executor, so the blocking fetch stays off the main thread.
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        // A term such as "a b" is appended as "&query=a%20b".
        final String response = UrlBuilder.fetch(getSuggestUrlBase() + "&query=" + Uri.encode(str));
        // Checked after the fetch returns, so a submit made during the request suppresses its
        // suggestions.
        if (queryInFlight) {
            return;
        }
        // View work in parseSuggestions must run on the main thread, so it is posted there.
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                parseSuggestions(response);
            }
        });
    }

    public void expandWithQuery(String str) {
        // Needs the menu to have been created; expanding, leaving the iconified state and then
        // submitting follows the same path as a typed search.
        searchMenuItem.expandActionView();
        searchView.setIconified(false);
        searchView.setQuery(str, true);
    }
}
