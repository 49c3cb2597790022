/*
 * Base activity that manages three layers drawn over each screen's own layout: an overlay
 * container holding one content view at a time, a photo viewer panel, and an autocompletion panel.
 * Each layer has a boolean flag. Show and hide methods flip that flag, re-sync the back callback,
 * and run enter or exit animations, and hiding removes the child views only once the exit
 * animation ends. The back callback is built in onCreate and must exist before any show or hide
 * runs. While enabled, it closes autocompletion first, then the photo, then the overlay.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatDelegate;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdView;

public abstract class MainActivityHost extends BaseActivity2 {
    /**
     * Created in onCreate and null before it, so updateBackCallback and every show or hide method
     * depend on onCreate having run first.
     */
    public OnBackPressedCallback backCallback;

    /**
     * Set as soon as showing starts and cleared as soon as hiding starts, not when the animations
     * finish, so it describes the intended state rather than what is currently drawn.
     */
    public boolean overlayShown = false;

    public boolean autoCompletionShown = false;

    public boolean photoShown = false;

    public RelativeLayout overlayContainer;

    public RelativeLayout photoPanel;

    public LinearLayout autoCompletionList;

    public RelativeLayout autoCompletePanel;

    /**
     * If the layout has no overlay container, the field stays null and the overlay methods cannot
     * be used on that screen.
     */
    public void initOverlay() {
        overlayContainer = findViewById(ResourceIds.overlay_container);

        if (overlayContainer != null) {
            // sets on click listener on container to close the popup on click out of popup window
            overlayContainer.setOnClickListener(v -> onOverlayContainerClick(v));
            // hides the overlay whenever the container's focus changes
            overlayContainer.setOnFocusChangeListener((v, h) -> onOverlayFocusChanged(v, h));
        }
    }

    public void initAutoCompletionPanel() {
        autoCompletePanel = findViewById(ResourceIds.auto_completion_panel);

        // Screens whose layout lacks the panel leave both autocompletion fields null.
        if (autoCompletePanel != null) {
            autoCompletePanel.setOnClickListener(v -> onAutoCompletionPanelClick(v));
            autoCompletionList = autoCompletePanel.findViewById(ResourceIds.auto_completion_list);

            // The ad view is looked up on the activity, not the panel, yet it is removed from the
            // panel, so it is expected to be a direct child of the panel.
            final AdView adAutoCompletionView = findViewById(ResourceIds.auto_completion_ad_view);
            // unless ads are hidden, create new ad request
            if (!NetworkUtils.shouldHideAds(this)) {
                AdLoader.loadBanner(this, adAutoCompletionView, null, null);
            } else {
                // otherwise remove ad view fom hierarchy
                autoCompletePanel.removeView(adAutoCompletionView);
            }
        }
    }

    public final void updateBackCallback() {
        // Back presses reach this callback only while at least one layer is shown. Otherwise the
        // dispatcher falls through to other callbacks or the default behavior.
        backCallback.setEnabled(autoCompletionShown || photoShown || overlayShown);
    }

    /** The panels live in the layout each screen sets, so they are looked up once it is set. */
    @Override
    public void onContentChanged() {
        // Runs after every setContentView, so a screen that swaps layouts gets fresh panel
        // references each time.
        super.onContentChanged();
        initOverlay();
        initPhotoPanel();
        initAutoCompletionPanel();
    }

    public void initPhotoPanel() {
        photoPanel = findViewById(ResourceIds.photo_panel);
    }

    public boolean isAutoCompletionShown() {
        return autoCompletionShown;
    }

    public boolean isPhotoShown() {
        return photoShown;
    }

    public boolean isOverlayShown() {
        return overlayShown;
    }

    public final void onOverlayCloseClick(View view) {
        hideOverlay();
    }

    public final void onPhotoClick(View v) {
        hidePhoto();
    }

    public final void onAutoCompletionPanelClick(View view) {
        hideAutoCompletion();
    }

    public final void onOverlayContainerClick(View view) {
        hideOverlay();
    }

    public final void onOverlayFocusChanged(View view, boolean hasFocus) {
        hideOverlay();
    }

    public void clearAutoCompletion() {
        // Removes the items but leaves the panel's visibility and flag unchanged.
        autoCompletionList.removeAllViews();
    }

    public void showAutoCompletion() {
        // Repeated calls are ignored, so the back callback is only updated on the first show.
        if (autoCompletionShown) {
            return;
        }
        autoCompletionShown = true;
        autoCompletePanel.setVisibility(View.VISIBLE);

        updateBackCallback();
    }

    public void addAutoCompletionItem(View view) {
        autoCompletionList.addView(view);
    }

    public void addViewToHiddenPanel(View view) {
        // Always runs the container's enter animation, unlike the swap path in
        // clearThenAddViewToHiddenPanel.
        showOverlay(view, true);
    }

    /**
     * When an overlay is already up, the current content slides out and the new view replaces it
     * with no container animation. If no overlay_content child is found, the call does nothing and
     * the new view is not shown.
     */
    public void clearThenAddViewToHiddenPanel(View view) {
        if (!overlayShown) {
            addViewToHiddenPanel(view);
            return;
        }

        View currentView = overlayContainer.findViewById(ResourceIds.overlay_content);
        if (currentView == null) {
            return;
        }
        final Animation slideUpAnimation = AnimationUtils.loadAnimation(this, AnimIds.content_exit);
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                overlayContainer.removeAllViews();
                // Clearing the flag here lets the guard at the top of showOverlay pass for the
                // replacement view.
                overlayShown = false;
                // This briefly disables the back callback, and showOverlay enables it again right
                // after.
                refreshBackCallback(MainActivityHost.this);
                showOverlay(view, false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        currentView.startAnimation(slideUpAnimation);
    }

    public void showOverlay(View view, boolean animate) {
        // A view passed while an overlay is already shown is dropped, not queued. Use
        // clearThenAddViewToHiddenPanel to replace content.
        if (overlayShown) {
            return;
        }
        overlayShown = true;
        updateBackCallback();
        // Only views that include their own ad slot trigger a banner load, once per show.
        final AdView adBottomView = view.findViewById(ResourceIds.overlay_ad_view);
        // if the view has an ad slot, create new ad request
        if (adBottomView != null) {
            AdLoader.loadBanner(this, adBottomView, null, null);
        }

        View closeOverlayView = view.findViewById(ResourceIds.overlay_close_button);
        if (closeOverlayView != null) {
            closeOverlayView.setOnClickListener(v -> onOverlayCloseClick(v));
        }
        // adds to hidden panel
        overlayContainer.addView(view);
        // opens hidden panel
        overlayContainer.setVisibility(View.VISIBLE);

        // The content enter animation always runs. The container animates only for a fresh open,
        // so a swap looks like a content change inside a panel that is already open.
        if (animate) {
            overlayContainer.startAnimation(
                    AnimationUtils.loadAnimation(this, AnimIds.container_enter)
            );
        }

        view.startAnimation(
                AnimationUtils.loadAnimation(this, AnimIds.content_enter)
        );
    }

    public void hideAutoCompletion() {
        // There is no guard, so calling this while already hidden still hides the panel, clears
        // the list and updates the back callback.
        autoCompletionShown = false;
        autoCompletePanel.setVisibility(View.GONE);

        autoCompletionList.removeAllViews();
        updateBackCallback();
    }

    public void hideOverlay() {
        if (!overlayShown) {
            return;
        }

        // Clearing the flag first means a focus change caused during the exit, including
        // requestFocus below, calls back into hideOverlay and returns early.
        overlayShown = false;
        updateBackCallback();

        final View view = overlayContainer.findViewById(ResourceIds.overlay_content);

        // Without an overlay_content child, the container is left visible with its children while
        // the flag already reads hidden.
        if (view == null) {
            return;
        }

        // The container exit and the content exit start together, but only the content animation's
        // end does the cleanup.
        final Animation hideContainerAnimation = AnimationUtils.loadAnimation(this, AnimIds.container_exit);
        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, AnimIds.content_exit);

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                overlayContainer.setVisibility(View.GONE);
                overlayContainer.removeAllViews();
                // Moves focus back to the container after its children are removed.
                overlayContainer.requestFocus();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        view.startAnimation(fadeOutAnimation);

        overlayContainer.startAnimation(hideContainerAnimation);
    }

    /**
     * Static bridge that lets the anonymous listener in clearThenAddViewToHiddenPanel update this
     * activity's callback.
     */
    public static void refreshBackCallback(MainActivityHost target) {
        target.updateBackCallback();
    }

    public void hidePhoto() {
        if (!photoShown) {
            return;
        }
        photoShown = false;

        updateBackCallback();

        final Animation slideUpAnimation = AnimationUtils.loadAnimation(this, AnimIds.container_exit);
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Children are removed only after the slide finishes, so the photo stays visible
                // while it animates out.
                photoPanel.removeAllViews();
                photoPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        photoPanel.startAnimation(slideUpAnimation);
    }

    public void showPhoto(String url) {
        if (photoShown) {
            return;
        }
        photoShown = true;

        updateBackCallback();

        // Inflated without attaching, so it can be wired up and loaded before being added to the
        // panel below.
        RelativeLayout photoContainer = (RelativeLayout) getLayoutInflater().inflate(LayoutIds.photo_viewer, photoPanel, false);
        photoContainer.findViewById(ResourceIds.photo_close_button).setOnClickListener(v -> onPhotoClick(v));

        PhotoView photoView = photoContainer.findViewById(ResourceIds.photo_view);

        // The image loads asynchronously into the view, while the panel opens right away.
        ImageLoader.getInstance().load(url).into(photoView);
        photoPanel.addView(photoContainer);
        photoPanel.setVisibility(View.VISIBLE);
        photoPanel.startAnimation(AnimationUtils.loadAnimation(this, AnimIds.container_enter));
    }

    public RelativeLayout getOverlayContainer() {
        return overlayContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called for its side effect of creating the window's decor view before the superclass
        // onCreate runs.
        getWindow().getDecorView();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        super.onCreate(savedInstanceState);

        // Starts disabled because no layer is shown yet.
        backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                // The checks follow the order in which layers are closed, so one back press closes
                // exactly one layer.
                if (autoCompletionShown) {
                    hideAutoCompletion();
                    return;
                }

                if (photoShown) {
                    hidePhoto();
                    return;
                }

                if (overlayShown) {
                    hideOverlay();
                    return;
                }

                // Reached only if the callback is enabled while every flag is false.
                finish();
            }
        };

        // Passing the activity as lifecycle owner ties the callback to it, so it is active only
        // while the activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    public LinearLayout getAutoCompletionList() {
        return autoCompletionList;
    }
}
