/*
 * Robolectric tests that drive the app end to end. Each test starts MainActivity through start(),
 * acts on the real views, menus and dialogs, and checks the results against CreateArrays and the
 * stored preferences. Helpers idle the main looper after each action, so posted work, dialogs and
 * fragment commits have run before any assertion. Every launched controller is recorded so close()
 * can tear them all down. Tests that call start() twice rely on preferences surviving within one
 * test, because the second MainActivity reads them again.
 */
package st.hromlist.quotesasia;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.*;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.*;
import androidx.preference.*;
import androidx.recyclerview.widget.*;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.*;

import st.hromlist.quotesasia.content.*;
import st.hromlist.quotesasia.dialog.*;
import st.hromlist.quotesasia.myclass.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Every controller the test starts, MainActivity or WisdomActivity, so close() can release
     * them all.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void start() {
        // setup() takes the activity through create, start, resume and visible. Each call records
        // a new controller, so a second start() acts as a relaunch over the same preferences.
        launched.add(controller = Robolectric.buildActivity(MainActivity.class).setup());
        idle();
        main = controller.get();
    }

    // A night mode change would recreate what is left.
    @After
    public void close() {
        launched.forEach(ActivityController::close);
    }

    private static void idle() {
        // Runs everything queued on the main looper, such as fragment commits, dialog shows and
        // preference callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static AlertDialog dialog() {
        idle();
        // Idles first, so this can be called right after the action that opens a dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private void click(int item) {
        // Clicks a MainActivity menu item as if it were chosen from the options menu.
        shadowOf(main).clickMenuItem(item);
        idle();
    }

    /**
     * Robolectric records started activities instead of launching them, so this builds and starts
     * the WisdomActivity an intent asks for.
     */
    private WisdomActivity open(Intent intent) {
        launched.add(Robolectric.buildActivity(WisdomActivity.class, intent).setup());
        return (WisdomActivity) launched.get(launched.size() - 1).get();
    }

    private static CharSequence text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText();
    }

    private static String text(WisdomActivity activity) {
        return text(activity.getWindow().getDecorView(), R.id.wisdom_content).toString();
    }

    private static Wisdom wisdom(int author, int position) {
        return CreateArrays.authors.get(author).getAuthorContent().get(position);
    }

    private <T extends Preference> T preference(String key) {
        // Re-reads the controller's activity first, since a night mode change can recreate
        // MainActivity. It then looks the key up in the settings fragment shown in the container.
        main = controller.get();
        return ((PreferenceFragmentCompat) shown()).findPreference(key);
    }

    @Test
    public void gridShowsEveryAuthorAndOpensTheirQuotes() {
        start();
        RecyclerView grid = (RecyclerView) shown().getView();
        // The grid's span count must equal spanCount for the same screen.
        assertEquals(GeneralMethods.spanCount(main), ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Every tile, ads tile included, must be laid out at once for this count to hold.
        assertEquals(CreateArrays.authors.size(), grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(wisdom(i, 0).getAuthorWisdom(), text(grid.getChildAt(i), R.id.author_name));
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.author_image)).getDrawable());
        }
        // Tile 1 is the first real author, so the tap should start WisdomActivity at that author's
        // first quote.
        grid.getChildAt(1).performClick();
        WisdomActivity quotes = open(shadowOf(main).getNextStartedActivity());
        assertEquals(wisdom(1, 0).getContentWisdom(), text(quotes));
        ((SeekBar) quotes.findViewById(R.id.seek_bar)).setProgress(2);
        // Moving the bar to 2 must show the third quote through the change listener.
        assertEquals(wisdom(1, 2).getContentWisdom(), text(quotes));
    }

    @Test
    public void adsTileOffersTheOtherApp() {
        start();
        ((RecyclerView) shown().getView()).getChildAt(0).performClick();
        // Tile 0 is the ads entry. Instead of opening quotes, it shows a dialog with that entry's
        // text.
        AlertDialog ads = dialog();
        assertEquals(wisdom(0, 0).getContentWisdom(), text(ads.getWindow().getDecorView(), R.id.ads_app_about));
        click(ads, BUTTON_POSITIVE);
        // The positive button must open the store page whose address ends with the package prefix
        // plus the entry's theme.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("=st.hromlist." + wisdom(0, 0).getThemeWisdom()));
    }

    @Test
    public void favouritesAreAddedShownAndCleared() {
        start();
        WisdomActivity quotes = open(GeneralMethods.wisdomIntent(main, new int[]{1, 0}));
        // Toggling at 0, 1, 2 and then 1 again adds three quotes and removes the second, leaving
        // {1, 0} and {1, 2} stored.
        for (int position : new int[]{0, 1, 2, 1}) {
            ((SeekBar) quotes.findViewById(R.id.seek_bar)).setProgress(position);
            shadowOf(quotes).clickMenuItem(R.id.favorite);
        }
        // A fresh MainActivity reads the favourites from preferences, not from the first instance.
        start();
        click(R.id.favorites);
        WisdomActivity favourites = open(shadowOf(main).getNextStartedActivity());
        ((SeekBar) favourites.findViewById(R.id.seek_bar)).setProgress(5);
        // The favourites list has two entries, so progress 5 is clamped to the last index, 1,
        // which shows {1, 2}.
        assertEquals(wisdom(1, 2).getContentWisdom(), text(favourites));
        // The negative button must keep both favourites and the positive button must clear them.
        // Each round reopens the confirmation dialog.
        for (int button : new int[]{BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            click(R.id.clear_favorites);
            click(dialog(), button);
            assertEquals(button == BUTTON_NEGATIVE ? 2 : 0, SettingsApp.getFavoriteWisdom(main).size());
        }
        click(R.id.favorites);
        // With no favourites left, the menu item only shows a toast.
        assertEquals(main.getString(R.string.favorites_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchListsQuotesContainingTheText() {
        start();
        MenuItem item = ((MaterialToolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        // Expanding the action view makes the SearchView active, so setQuery reaches the listener.
        item.expandActionView();
        RecyclerView list = main.findViewById(R.id.search_list);
        for (String query : new String[]{"нет такого", "СЕБЯ"}) {
            ((SearchView) item.getActionView()).setQuery(query, false);
            idle();
            // The miss must give no rows. The four-letter query must give two, in catalogue order.
            assertEquals(query.length() == 4 ? 2 : 0, list.getChildCount());
        }
        assertEquals(wisdom(2, 2).getContentWisdom(), text(list.getChildAt(0), R.id.contnet_search));
        list.getChildAt(1).findViewById(R.id.search_container).performClick();
        // Tapping the second row must open WisdomActivity at {3, 0}.
        assertEquals(wisdom(3, 0).getContentWisdom(), text(open(shadowOf(main).getNextStartedActivity())));
        // Collapsing clears the query, which must bring the fragment container back.
        item.collapseActionView();
        assertEquals(View.VISIBLE, main.findViewById(R.id.container).getVisibility());
    }

    @Test
    public void rateDialogMailsALowRatingOnce() {
        start();
        // The rate dialog appears on the first launch because its flag defaults to true.
        AlertDialog rate = dialog();
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(3);
        ((TextInputLayout) rate.findViewById(R.id.text_field)).getEditText().setText("Хорошо");
        // A rating of 3 with a comment is expected to start a mail intent to the feedback address.
        click(rate, BUTTON_POSITIVE);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.dialog_rate_app_mail_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body must hold the rating on a line of its own and end with the typed comment; (?s)
        // lets .* cross line breaks.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*3\n.*Хорошо\n"));
        start();
        // On relaunch, no dialog may carry the tag the rate dialog was shown with, so the prompt
        // appears only once.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void settingsTakeEffectAndAreKept() {
        start();
        click(R.id.settings);
        for (String mode : new String[]{"dark", "light"}) {
            ListPreference night = preference("KEY_SETTINGS_NiGHT_MODE");
            // callChangeListener triggers the fragment's reaction to the new value, and setValue
            // then stores it, as a real selection does both.
            night.callChangeListener(mode);
            night.setValue(mode);
            idle();
            // Each choice must reach AppCompatDelegate at once, without a relaunch.
            assertEquals(mode.equals("dark") ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO,
                    AppCompatDelegate.getDefaultNightMode());
        }
        // Turning author images off must hide the image in a WisdomActivity opened afterwards.
        preference("KEY_SETTINGS_AUTHOR_IMAGE").performClick();
        WisdomActivity quotes = open(GeneralMethods.wisdomIntent(main, new int[]{1, 0}));
        assertEquals(View.GONE, quotes.findViewById(R.id.wisdom_image).getVisibility());
        // With the start quote on, a relaunch must open WisdomActivity on a real quote, which
        // findWisdom then finds exactly once.
        preference("KEY_SETTINGS_START_WISDOM").performClick();
        start();
        assertEquals(1, GeneralMethods.findWisdom(text(open(shadowOf(main).getNextStartedActivity()))).size());
        // The relaunch must have read the last stored night mode back into the static field.
        assertEquals("light", MainActivity.nightMode);
    }

    private static void assertAlarmAt(ShadowAlarmManager alarms, int hour, int minute) {
        // Checks the wall-clock hour and minute of the single scheduled alarm, and that it falls
        // within the next day, as the roll-forward in startNotifyService ensures.
        long at = alarms.getScheduledAlarms().get(0).triggerAtTime, now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(at);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(hour + ":" + minute, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));
        assertTrue(at > now && at <= now + AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void dailyQuoteIsScheduledPostedAndCancelled() throws Exception {
        start();
        // commit() writes synchronously, so the following start() reads 7:05 into MainActivity's
        // statics.
        SettingsApp.getPreferencesDefault(main).edit().putInt("KEY_NOTIFICATION_CANCEL", 1)
                .putInt("KEY_STORAGE_NOTIFICATION_TIME_HOUR", 7).putInt("KEY_STORAGE_NOTIFICATION_TIME_MINUTES", 5).commit();
        start();
        click(R.id.settings);
        CheckBoxPreference show = preference("KEY_SETTINGS_NOTIFICATION_SHOW");
        show.performClick();
        idle();
        // Without the permission, checking the box must first show the explanation dialog in the
        // settings fragment's child manager and request the permission.
        assertTrue(shown().getChildFragmentManager().findFragmentByTag("") instanceof DialogNotificationPermission);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // A result of -1, a denial, must leave the box unchecked.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertFalse(show.isChecked());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Once the permission is granted, checking the box must schedule one alarm at the stored
        // 7:05.
        show.performClick();
        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        assertAlarmAt(alarms, 7, 5);
        // Sending the alarm's PendingIntent runs MyNotification.onReceive, which must post exactly
        // one notification.
        alarms.getScheduledAlarms().get(0).operation.send();
        idle();
        List<Notification> posted = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        String quote = posted.get(0).extras.getString(Notification.EXTRA_TEXT);
        // The notification's content intent must open WisdomActivity on the same quote the
        // notification displays.
        assertEquals(quote, text(open(shadowOf(posted.get(0).contentIntent).getSavedIntent())));

        preference("KEY_SETTINGS_NOTIFICATION_TIME").performClick();
        idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Types 21 and 30 into the hour and minute fields of the time picker.
        for (int field : new int[]{R.id.material_hour_text_input, R.id.material_minute_text_input}) {
            ((EditText) picker.findViewById(field).findViewById(R.id.material_timepicker_edit_text))
                    .setText(field == R.id.material_hour_text_input ? "21" : "30");
        }
        picker.findViewById(R.id.material_timepicker_ok_button).performClick();
        // The summary must show the new time, and the single alarm must move to it rather than a
        // second one being added.
        assertEquals("21:30", preference("KEY_SETTINGS_NOTIFICATION_TIME").getSummary());
        assertAlarmAt(alarms, 21, 30);
        // Unchecking must cancel the alarm.
        show.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
