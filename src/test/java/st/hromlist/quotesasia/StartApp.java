/*
 * Starts MainActivity under Robolectric, lets pending main-looper work run, then prints the
 * author_name text from each child of the fragment view held in R.id.container.
 */
package st.hromlist.quotesasia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start: launches MainActivity and prints the author grid it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Try-with-resources closes the controller when the block exits.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Runs queued main-thread tasks, such as pending fragment commits, before the fragment
            // is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            MainActivity activity = controller.get();
            ViewGroup grid = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Each grid child is cast straight to hold an author_name TextView.
                System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.author_name)).getText());
            }
        }
    }
}
