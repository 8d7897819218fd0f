/*
 * Wraps the default SharedPreferences and the favourites kept in them as a set of quote texts.
 * getFavoriteWisdom maps those texts back to catalogue entries in catalogue order. The stored
 * order therefore has no effect, and texts no longer in the catalogue are dropped.
 */
package st.hromlist.quotesasia.myclass;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import st.hromlist.quotesasia.content.Author;
import st.hromlist.quotesasia.content.CreateArrays;
import st.hromlist.quotesasia.content.Wisdom;

public class SettingsApp {

    public static SharedPreferences getPreferencesDefault(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static Set<String> getFavorites(Context context) {
        // Copied into a new set because the set SharedPreferences returns must not be modified.
        // Callers may change this copy and write it back.
        return new HashSet<>(getPreferencesDefault(context)
                .getStringSet("KEY_STORAGE_FAVORITES", new HashSet<>()));
    }

    public static List<Wisdom> getFavoriteWisdom(Context context) {
        Set<String> favorites = getFavorites(context);
        List<Wisdom> list = new ArrayList<>();
        for (Author author : CreateArrays.authors) {
            for (Wisdom wisdom : author.getAuthorContent()) {
                if (favorites.contains(wisdom.getContentWisdom())) {
                    list.add(wisdom);
                }
            }
        }
        return list;
    }
}
