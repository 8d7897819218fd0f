/*
 * Shows a quote list chosen by the intent extras, one entry at a time. A seek bar spans the list,
 * and both its moves and the starting position go through showWisdom. showWisdom fills the views
 * and rebuilds the menu, so the favourite item's title follows the current quote. Toggling a
 * favourite rewrites the stored set of quote texts.
 */
package st.hromlist.quotesasia;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Set;

import st.hromlist.quotesasia.content.CreateArrays;
import st.hromlist.quotesasia.content.Wisdom;
import st.hromlist.quotesasia.databinding.SeekBarBinding;
import st.hromlist.quotesasia.databinding.ToolbarBinding;
import st.hromlist.quotesasia.myclass.SettingsApp;

/** One quote at a time of an author, from "WISDOM_POSITION" on, or of the favourites. */
public class WisdomActivity extends AppCompatActivity {

    /**
     * The list is fixed after onCreate. Favourites are a snapshot, so removing one here does not
     * take it out of this list.
     */
    private List<Wisdom> wisdoms;
    /**
     * The quote on screen; the menu title and the favourite toggle both act on it.
     */
    private Wisdom wisdom;
    private SeekBarBinding seekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only "Авторы" selects an author's list. A missing ARRAY_POSITION defaults to 0, which is
        // the ads entry.
        String arrayName = getIntent().getStringExtra("ARRAY_NAME");
        wisdoms = "Авторы".equals(arrayName) ? CreateArrays.authors.get(getIntent()
                .getIntExtra("ARRAY_POSITION", 0)).getAuthorContent() : SettingsApp.getFavoriteWisdom(this);
        if (wisdoms.isEmpty()) {
            // All favourites were removed before a recreation.
            finish();
            return;
        }
        setContentView(R.layout.activity_wisdom);
        setSupportActionBar(ToolbarBinding.bind(findViewById(R.id.app_bar)).toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Авторы".equals(arrayName) ? wisdoms.get(0).getAuthorWisdom() : arrayName);
        seekBar = SeekBarBinding.bind(findViewById(R.id.seek_bar));
        // Progress runs from 0 to size-1, one step per quote: three quotes give a max of 2, and a
        // single quote gives a max of 0.
        seekBar.wisdomProgress.setMax(wisdoms.size() - 1);
        seekBar.wisdomProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for user drags and for setProgress calls from code alike, so both
                // paths show the matching quote.
                showWisdom(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // WISDOM_POSITION defaults to 0 and must be a valid index into wisdoms, since showWisdom
        // looks it up directly.
        showWisdom(getIntent().getIntExtra("WISDOM_POSITION", 0));
    }

    private void showWisdom(int position) {
        wisdom = wisdoms.get(position);
        ImageView image = findViewById(R.id.wisdom_image);
        image.setImageResource(wisdom.getImageWisdom());
        // This reads the cached setting, so a change made in settings applies to quotes shown
        // afterwards.
        image.setVisibility(MainActivity.authorImage ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.wisdom_content)).setText(wisdom.getContentWisdom());
        ((TextView) findViewById(R.id.wisdom_author)).setText(wisdom.getAuthorWisdom());
        // Keeps the bar in step when called from onCreate. When called from the listener the value
        // is unchanged, which does not call the listener again.
        seekBar.wisdomProgress.setProgress(position);
        // Makes onCreateOptionsMenu run again so the favourite title matches the new quote.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wisdom, menu);
        // Favourites are stored by quote text, so membership is checked with the text rather than
        // the object.
        menu.findItem(R.id.favorite).setTitle(SettingsApp.getFavorites(this)
                .contains(wisdom.getContentWisdom()) ? R.string.favorites_remove : R.string.favorites_add);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.favorite) {
            Set<String> favorites = SettingsApp.getFavorites(this);
            // remove returns false when the text is absent, so this one call both deletes a
            // present text and signals that a missing one should be added.
            if (!favorites.remove(wisdom.getContentWisdom())) {
                favorites.add(wisdom.getContentWisdom());
            }
            // getFavorites returns a copy, so writing it back with putStringSet is what saves the
            // change.
            SettingsApp.getPreferencesDefault(this).edit().putStringSet("KEY_STORAGE_FAVORITES", favorites).apply();
            invalidateOptionsMenu();
        }
        return super.onOptionsItemSelected(item);
    }
}
