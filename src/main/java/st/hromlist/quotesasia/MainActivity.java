/*
 * Runs the app's main screen. onCreate copies the stored settings into public static fields,
 * applies the night mode, and puts the author grid fragment in the container. WisdomActivity,
 * GeneralMethods and MyNotification read those statics later, so they depend on this activity
 * having been created in the process. After that, the toolbar menu drives the screen: typing in
 * the search view fills the search list and hides the container, and the menu items open the
 * favourites, ask to clear them, or swap the settings fragment in.
 */
package st.hromlist.quotesasia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import st.hromlist.quotesasia.adapter.SearchRecyclerAdapter;
import st.hromlist.quotesasia.databinding.ToolbarBinding;
import st.hromlist.quotesasia.dialog.DialogClearFavorites;
import st.hromlist.quotesasia.dialog.DialogRateApp;
import st.hromlist.quotesasia.fragment.AuthorFragment;
import st.hromlist.quotesasia.fragment.SettingsFragment;
import st.hromlist.quotesasia.myclass.GeneralMethods;
import st.hromlist.quotesasia.myclass.SettingsApp;

public class MainActivity extends AppCompatActivity implements DialogClearFavorites.ClearFavoritesListener {

    /**
     * Settings cache shared across classes, refreshed on every onCreate from the default
     * preferences. Unset keys give the defaults passed to the getters below: "system", author
     * images on, no start quote, no notification, and 9:00.
     */
    public static String nightMode;
    public static boolean authorImage;
    public static boolean startWisdom;
    public static boolean notificationShow;
    public static int notificationTimeHour;
    public static int notificationTimeMinutes;

    private final SearchRecyclerAdapter searchAdapter = new SearchRecyclerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These reads come before super.onCreate so that setNightMode below is applied before the
        // activity builds its views.
        SharedPreferences preferences = SettingsApp.getPreferencesDefault(this);
        nightMode = preferences.getString("KEY_SETTINGS_NiGHT_MODE", "system");
        authorImage = preferences.getBoolean("KEY_SETTINGS_AUTHOR_IMAGE", true);
        startWisdom = preferences.getBoolean("KEY_SETTINGS_START_WISDOM", false);
        notificationShow = preferences.getBoolean("KEY_SETTINGS_NOTIFICATION_SHOW", false);
        notificationTimeHour = preferences.getInt("KEY_STORAGE_NOTIFICATION_TIME_HOUR", 9);
        notificationTimeMinutes = preferences.getInt("KEY_STORAGE_NOTIFICATION_TIME_MINUTES", 0);
        GeneralMethods.setNightMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(ToolbarBinding.bind(findViewById(R.id.app_bar)).toolbar);
        ((RecyclerView) findViewById(R.id.search_list)).setAdapter(searchAdapter);
        // This runs only on first creation. After a recreation the fragment manager restores the
        // shown fragment, and the start quote and rate prompt are not repeated.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new AuthorFragment()).commit();
            if (startWisdom) {
                // randomWisdom returns an [author, quote] pair outside the ads entry, and
                // wisdomIntent turns it into the extras WisdomActivity reads.
                startActivity(GeneralMethods.wisdomIntent(this, GeneralMethods.randomWisdom()));
            }
            // The flag defaults to true, so the prompt appears on every fresh launch until false
            // is stored under this key.
            if (preferences.getBoolean("KEY_STORAGE_RATE_APP_SHOW", true)) {
                new DialogRateApp().show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView itself; results already
                // follow every keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Closing the search clears the text.
                searchAdapter.search(newText);
                // Non-empty text hides the fragment container so the search list shows in its
                // place; empty text brings the container back.
                findViewById(R.id.container).setVisibility(newText.isEmpty() ? View.VISIBLE : View.GONE);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favorites) {
            // Favourites are counted by matching stored texts against the catalogue, so stored
            // texts that match no quote also count as empty.
            if (SettingsApp.getFavoriteWisdom(this).isEmpty()) {
                Toast.makeText(this, R.string.favorites_empty, Toast.LENGTH_SHORT).show();
            } else {
                // Any ARRAY_NAME other than "Авторы" makes WisdomActivity load the favourites, and
                // this name becomes its title.
                startActivity(new Intent(this, WisdomActivity.class).putExtra("ARRAY_NAME", "Избранное"));
            }
        } else if (item.getItemId() == R.id.clear_favorites) {
            new DialogClearFavorites().show(getSupportFragmentManager(), "");
        } else if (item.getItemId() == R.id.settings) {
            // The transaction is added to the back stack so Back returns to the grid.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new SettingsFragment())
                    .addToBackStack(null).commit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void clearFavoritesClicked() {
        // DialogClearFavorites calls this when the user confirms. Dropping the key makes
        // getFavorites fall back to an empty set.
        SettingsApp.getPreferencesDefault(this).edit().remove("KEY_STORAGE_FAVORITES").apply();
    }
}
