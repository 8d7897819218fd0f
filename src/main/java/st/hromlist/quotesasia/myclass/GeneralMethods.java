/*
 * Static helpers shared by the activities, adapters and notification receiver: grid column count,
 * night mode, launching the store page and the mail client, and quote search. findWisdom underlies
 * the quote flow. randomWisdom draws from it, and wisdomIntent turns any [author, quote] pair into
 * the extras WisdomActivity reads.
 */
package st.hromlist.quotesasia.myclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import st.hromlist.quotesasia.MainActivity;
import st.hromlist.quotesasia.R;
import st.hromlist.quotesasia.WisdomActivity;
import st.hromlist.quotesasia.content.Author;
import st.hromlist.quotesasia.content.CreateArrays;

public class GeneralMethods {

    public static int spanCount(Activity activity) {
        // One column per 160 dp of screen width, never fewer than 2: 320 dp gives 2, 480 dp gives
        // 3, and 800 dp gives 5.
        return Math.max(2, activity.getResources().getConfiguration().screenWidthDp / 160);
    }

    public static void setNightMode(Activity activity) {
        // MainActivity.nightMode must be loaded first. "dark" and "light" force a mode; any other
        // value, including the default "system", follows the device.
        AppCompatDelegate.setDefaultNightMode(MainActivity.nightMode.equals("dark") ?
                AppCompatDelegate.MODE_NIGHT_YES : MainActivity.nightMode.equals("light") ?
                AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public static void rateApp(Activity activity, String name) {
        // name is appended to the fixed package prefix; for the ads entry it is that entry's
        // theme.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=st.hromlist." + name)));
    }

    public static void sendMail(Activity activity, String subject, String body) {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps and addresses the
        // feedback_mail string.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.feedback_mail)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(intent);
    }

    /** Author and quote positions of the quotes that contain text, ignoring case; not of the ads. */
    public static List<int[]> findWisdom(String text) {
        List<int[]> found = new ArrayList<>();
        for (int i = 0; i < CreateArrays.authors.size(); i++) {
            Author author = CreateArrays.authors.get(i);
            if (author.getAuthorProfession() != null) {
                for (int j = 0; j < author.getAuthorContent().size(); j++) {
                    // Both sides are lowercased, so "СЕБЯ" matches "себя". With the current
                    // catalogue that query yields {2, 2} and {3, 0}.
                    if (author.getAuthorContent().get(j).getContentWisdom().toLowerCase()
                            .contains(text.toLowerCase())) {
                        // Pairs come out in catalogue order: by author, then by quote.
                        found.add(new int[]{i, j});
                    }
                }
            }
        }
        return found;
    }

    public static int[] randomWisdom() {
        List<int[]> all = findWisdom("");
        // The draw is uniform over the pairs findWisdom returns, so the ads entry is never picked.
        return all.get(new Random().nextInt(all.size()));
    }

    public static Intent wisdomIntent(Context context, int[] wisdom) {
        // These extras match WisdomActivity's "Авторы" branch: ARRAY_POSITION picks the author and
        // WISDOM_POSITION the starting quote.
        return new Intent(context, WisdomActivity.class)
                .putExtra("ARRAY_NAME", "Авторы")
                .putExtra("ARRAY_POSITION", wisdom[0])
                .putExtra("WISDOM_POSITION", wisdom[1]);
    }
}
