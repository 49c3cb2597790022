/*
 * Keeps a list of ChoiceItem entries for each registered label, loaded from a JSON response, and
 * lets the user tick them in multi-choice dialogs. The load method runs fetchInBackground on a
 * single-thread executor, which fetches the response for requestKey and posts parseResponse back
 * to the main thread through mainHandler. parseResponse rebuilds the list of every registered
 * label. Listener and activity are held through weak references, so the controller does not keep
 * them reachable. The dialog callbacks write into the same ChoiceItem objects that the counting
 * and id methods read, and they notify the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controller that manages remote list data with dialog-based choice selection.
 * Fetches labeled entry lists in the background and presents
 * multi-choice dialogs for each entry.
 */
public class RemoteListController {

    /**
     * A single worker thread, so background fetches run one at a time in submission order.
     */
    public final ExecutorService executor;
    /**
     * Bound to the main looper, so parsing and the listener calls it triggers happen on the main
     * thread.
     */
    public final Handler mainHandler;
    /**
     * Maps each registered label to its items; the value stays null until a successful parse fills
     * it, and only keys present here are read from the response.
     */
    public final HashMap<String, List<ChoiceItem>> entries;
    public final java.lang.ref.WeakReference<FilterablePanel> listenerRef;
    public final java.lang.ref.WeakReference<Activity> activityRef;
    public final String requestKey;

    /**
     * Independent of entries; it is touched only by setChecked and isChecked.
     */
    public final HashMap<String, Boolean> flags = new HashMap<>();
    /**
     * loaded becomes true after the first successful parse; refreshPending can be raised only
     * after that, and the next successful parse clears it.
     */
    public boolean loaded = false;
    public boolean refreshPending = false;

    /**
     * Only this constructor sets requestKey; with the two-argument constructor, load does nothing.
     */
    public RemoteListController(FilterablePanel listener, Activity activity, String requestKey) {
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.requestKey = requestKey;
        this.entries = new HashMap<>();
        this.listenerRef = new java.lang.ref.WeakReference<>(listener);
        this.activityRef = new java.lang.ref.WeakReference<>(activity);
    }

    public RemoteListController(FilterablePanel listener, Activity activity) {
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.requestKey = null;
        this.entries = new HashMap<>();
        this.listenerRef = new java.lang.ref.WeakReference<>(listener);
        this.activityRef = new java.lang.ref.WeakReference<>(activity);
    }

    /** Register a labeled entry type for fetching. */
    public RemoteListController registerKey(String label) {
        // Storing null marks the label for the next parse; registering a label that is already
        // loaded discards its items.
        entries.put(label, null);
        return this;
    }

    /** An on/off filter (hide DLCs...), off until set. */
    public void setChecked(String key, boolean value) {
        flags.put(key, value);
    }

    public boolean isChecked(String key) {
        // Comparing against Boolean.TRUE turns a missing key into false instead of an unboxing
        // NullPointerException.
        return Boolean.TRUE.equals(flags.get(key));
    }

    public boolean isReady() {
        // True only between a completed parse and the next markRefreshPending call.
        return loaded && !refreshPending;
    }

    /**
     * Shows nothing when the label has no loaded list or no dialog builder is available. Each row
     * shows the label and number, so an item labelled Action with number 12 reads "Action (12)".
     */
    public void showChoiceDialog(final String entryLabel, int titleResId) {
        final List<ChoiceItem> items = getEntries(entryLabel);
        if (items == null) return;

        String[] labels = new String[items.size()];
        boolean[] isChecked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = items.get(i).getLabel() + " (" + items.get(i).getNumber() + ")";
            isChecked[i] = items.get(i).isChecked();
        }

        // The same boolean array sets the dialog's initial checks and is zeroed by Clear all, so a
        // reopened dialog starts with every row unchecked.
        final AlertDialog.Builder builder = AppHelpers.createDialogBuilder(activityRef.get());
        if (builder == null) return;

        // Ticking a row updates its item at once; Cancel tells the listener that filters changed;
        // Clear all unchecks everything and opens a new dialog from the same builder.
        builder.setTitle(activityRef.get().getString(titleResId))
                .setMultiChoiceItems(labels, isChecked, (d, pos, value) -> onChoiceToggled(items, d, pos, value))
                .setCancelable(true)
                .setNegativeButton(StringRes.CANCEL, (d, b) -> onChoiceCancelled(d, b))
                .setNeutralButton(StringRes.CLEAR_ALL, (d, b) -> onClearAllChosen(isChecked, items, builder, d, b))
                .show();
    }

    public void updateCountView(String entryLabel, TextView view) {
        // A count of zero hides the view instead of showing 0.
        if (view == null) return;
        int count = countChecked(entryLabel);
        if (count == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(Integer.toString(count));
            view.setVisibility(View.VISIBLE);
        }
    }

    public final List<ChoiceItem> getEntries(String label) {
        // Returns null both for unregistered labels and for registered labels that have not been
        // parsed yet.
        return entries.containsKey(label) && entries.get(label) != null
                ? entries.get(label)
                : null;
    }

    public final int countChecked(String label) {
        int count = 0;
        // Missing or not-yet-loaded labels count as zero.
        List<ChoiceItem> items = entries.get(label);
        if (items != null) {
            for (ChoiceItem item : items) {
                if (item.isChecked()) count++;
            }
        }
        return count;
    }

    /**
     * Joins the ids of checked items with commas in list order; with ids a, b and c where a and c
     * are checked, it gives "a,c". Returns null when nothing is checked or the label has no list.
     */
    public String getCheckedValues(String entryLabel) {
        List<ChoiceItem> items = getEntries(entryLabel);
        if (items == null) return null;

        StringBuilder ids = new StringBuilder();
        int added = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                if (added != 0) {
                    ids.append(",");
                }
                ids.append(items.get(i).getId());
                added++;
            }
        }
        return added == 0 ? null : ids.toString();
    }

    /**
     * Finds the first item with the given id in the current list. parseResponse calls it before
     * replacing that list, so the result reflects the checked state from before the refresh.
     */
    public final boolean isEntryChecked(String entryLabel, String entryId) {
        List<ChoiceItem> items = entries.get(entryLabel);
        if (items != null) {
            for (ChoiceItem item : items) {
                if (item.getId().equals(entryId)) {
                    return item.isChecked();
                }
            }
        }
        return false;
    }

    public final void onChoiceToggled(List<ChoiceItem> items, DialogInterface d, int pos, boolean value) {
        // pos indexes the same list the dialog labels were built from, so rows and items stay
        // aligned.
        items.get(pos).setChecked(value);
        listenerRef.get().bindFilterLabels();
    }

    public final void onChoiceCancelled(DialogInterface d, int b) {
        listenerRef.get().onFiltersChanged();
    }

    public final void onClearAllChosen(boolean[] isChecked, List<ChoiceItem> items,
            AlertDialog.Builder builder, DialogInterface d, int b) {
        // Clears the dialog's check array as well as the items, because builder.show() reuses that
        // array for the new dialog.
        for (int i = 0; i < isChecked.length; i++) {
            isChecked[i] = false;
            items.get(i).setChecked(false);
        }
        listenerRef.get().bindFilterLabels();
        builder.show();
    }

    public final void parseResponse(String response) {
        // Skips parsing when the activity is gone or finishing, which leaves the existing lists
        // untouched.
        if (activityRef.get() == null || activityRef.get().isFinishing()) return;

        // A null response or FATAL_ERROR counts as a failed fetch and only shows an error toast.
        if (response == null || response.equals("FATAL_ERROR")) {
            AppHelpers.showToast(activityRef.get(), StringRes.ERROR_LOADING);
            return;
        }

        // Responses of two characters or fewer, such as "{}", are ignored without a message and
        // leave loaded unchanged.
        if (response.length() > 2) {
            try {
                JSONObject root = new JSONObject(response);

                for (Map.Entry<String, List<ChoiceItem>> entry : entries.entrySet()) {
                    String entryLabel = entry.getKey();
                    List<ChoiceItem> items = new ArrayList<>();
                    // getJSONArray throws when a registered label is missing from the response,
                    // which ends the parse in the catch; lists already replaced for earlier labels
                    // stay replaced.
                    JSONArray array = root.getJSONArray(entryLabel);

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject e = array.getJSONObject(i);
                        // If id 42 was checked before a refresh and is still in the response, it
                        // stays checked; ids that were not in the old list start unchecked.
                        if (refreshPending) {
                            items.add(new ChoiceItem(
                                    e.getString("elementLabel"),
                                    e.getInt("numberElement"),
                                    e.getString("elementId"),
                                    isEntryChecked(entryLabel, e.getString("elementId"))
                            ));
                        } else {
                            items.add(new ChoiceItem(
                                    e.getString("elementLabel"),
                                    e.getInt("numberElement"),
                                    e.getString("elementId"),
                                    false
                            ));
                        }
                    }
                    // Replacing the value through the entry is allowed while iterating; adding or
                    // removing keys here would not be.
                    entry.setValue(items);
                }

                // Both flags are set before the listener is asked to show the filter dialog, so
                // isReady is already true when it runs.
                loaded = true;
                refreshPending = false;
                listenerRef.get().showFilterDialog();
            } catch (JSONException ex) {
                ex.printStackTrace();
                AppHelpers.showToast(activityRef.get(), StringRes.ERROR_LOADING);
            }
        }
    }

    public final void fetchInBackground() {
        // The activity is checked before the fetch, and parseResponse checks it again afterwards,
        // because the activity can finish in between.
        if (activityRef.get() == null || activityRef.get().isFinishing()) return;
        String response = UrlBuilder.fetch(requestKey);
        mainHandler.post(() -> parseResponse(response));
    }

    public void load() {
        // Without a requestKey there is nothing to fetch, so no task is queued.
        if (requestKey == null) return;
        executor.execute(this::fetchInBackground);
    }

    public void markRefreshPending() {
        // Has no effect until a parse has succeeded, so refreshPending is never true while loaded
        // is false.
        if (loaded) {
            refreshPending = true;
        }
    }
}
