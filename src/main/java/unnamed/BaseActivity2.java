package unnamed;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.leinardi.android.speeddial.SpeedDialView;

import norrotro.mygamedb.controller.activity.LogInActivity;

/**
 * Activity with the action bar's up arrow, the navigation drawer (where its layout has one) and the
 * speed-dial button the list fragments fill.
 */
public abstract class BaseActivity2 extends BaseActivity {

    @Override
    public boolean onSupportNavigateUp() {
        return navigateUp();
    }

    /** Called by the action bar's up arrow; goes back by default. */
    public boolean navigateUp() {
        // Routed through the back dispatcher, so registered back callbacks run too and the
        // activity does not simply finish.
        getOnBackPressedDispatcher().onBackPressed();
        // Returning true tells the action bar the up press was handled.
        return true;
    }

    public void initToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void initNavigationDrawer() {
        NavigationView navigationView = findViewById(ResourceIds.navigationView);
        // Layouts without a drawer skip the listener.
        if (navigationView == null) {
            return;
        }
        navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
    }

    public final boolean onDrawerItemSelected(MenuItem item) {
        showDestination(item.getItemId());
        DrawerLayout drawerLayout = findViewById(ResourceIds.drawerLayout);
        // The drawer closes only after the destination is shown. Returning true marks the item as
        // selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /** Shows the drawer entry with this menu id; only the home screen has destinations. */
    public void showDestination(int itemId) {
    }

    /** The log-in button of the panels a guest sees (android:onClick in their layouts). */
    public void openLogIn(View view) {
        // No flags are set, so back returns to this screen after logging in.
        startActivity(new Intent(this, LogInActivity.class));
    }

    public SpeedDialView getSpeedDialView() {
        // Returns null when the layout has no speed dial.
        return findViewById(ResourceIds.speedDial);
    }
}
