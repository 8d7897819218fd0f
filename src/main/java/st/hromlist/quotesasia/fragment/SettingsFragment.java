/*
 * Loads the preference screen from R.xml.settings and mirrors each change into static fields on
 * MainActivity. The changes cover night mode, author image, the start wisdom flag, notifications
 * and notification time. Every change listener returns true, so the preference library stores the
 * new value itself. Turning notifications on under Android 13 or later goes through the
 * POST_NOTIFICATIONS permission. requestPermissionLauncher then either starts the notification
 * service or unchecks the box. A chosen notification time updates the static fields, the summary
 * and the default preferences, and restarts the service.
 */
package st.hromlist.quotesasia.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import st.hromlist.quotesasia.MainActivity;
import st.hromlist.quotesasia.R;
import st.hromlist.quotesasia.dialog.DialogNotificationPermission;
import st.hromlist.quotesasia.myclass.GeneralMethods;
import st.hromlist.quotesasia.myclass.SettingsApp;
import st.hromlist.quotesasia.notification.MyNotification;

public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Kept as a field so the permission result callback can uncheck it after a denial.
     */
    private CheckBoxPreference notificationShow;
    /**
     * Kept as a field so setNotificationTime can refresh its summary after a new time is chosen.
     */
    private Preference notificationTime;

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);

        ListPreference appTheme = findPreference("KEY_SETTINGS_NiGHT_MODE");
        // Compares against the current value so choosing the same mode does not reapply night
        // mode.
        Preference.OnPreferenceChangeListener nightMode = (preference, newValue) -> {
            if (!newValue.toString().equals(MainActivity.nightMode)) {
                MainActivity.nightMode = newValue.toString();
                GeneralMethods.setNightMode(getActivity());
            }
            return true;
        };
        if (appTheme != null) {
            appTheme.setNegativeButtonText(R.string.dialog_cancel);
            appTheme.setOnPreferenceChangeListener(nightMode);
        }

        CheckBoxPreference showAuthorImage = findPreference("KEY_SETTINGS_AUTHOR_IMAGE");
        Preference.OnPreferenceChangeListener authorImage = (preference, newValue) -> {
            // Flips the static flag instead of reading newValue, so the flag must already match
            // the stored checkbox state or the two drift apart.
            MainActivity.authorImage = !MainActivity.authorImage;
            return true;
        };
        if (showAuthorImage != null) {
            showAuthorImage.setOnPreferenceChangeListener(authorImage);
        }

        CheckBoxPreference startWisdom = findPreference("KEY_SETTINGS_START_WISDOM");
        Preference.OnPreferenceChangeListener startWisdomChanged = (preference, newValue) -> {
            // Same toggle pattern as above; MainActivity.startWisdom must start in sync with the
            // stored checkbox value.
            MainActivity.startWisdom = !MainActivity.startWisdom;
            return true;
        };
        if (startWisdom != null) {
            startWisdom.setOnPreferenceChangeListener(startWisdomChanged);
        }

        notificationShow = findPreference("KEY_SETTINGS_NOTIFICATION_SHOW");
        Preference.OnPreferenceChangeListener setNotificationShow = (preference, newValue) -> {
            // Branches on the static flag, not newValue: when notifications are on, this change
            // means off, so the alarm is cancelled.
            if (MainActivity.notificationShow) {
                MainActivity.notificationShow = false;
                MyNotification.cancelAlarm(requireActivity().getApplicationContext());
            } else {
                // Below Android 13 there is no runtime notification permission, so notifications
                // are enabled at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(requireContext(),
                            Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        setNotification();
                    } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        SettingsApp.getPreferencesDefault(requireActivity()).edit()
                                .putInt("KEY_NOTIFICATION_CANCEL", 1).apply();
                    } else {
                        // Reached on the first request, or after a denial where the system no
                        // longer offers the prompt. If a denial was recorded earlier,
                        // DialogNotificationPermission is shown alongside the request.
                        if (SettingsApp.getPreferencesDefault(requireActivity())
                                .getInt("KEY_NOTIFICATION_CANCEL", 0) == 1) {
                            new DialogNotificationPermission().show(getChildFragmentManager(), "");
                        }
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                    }
                } else {
                    setNotification();
                }
            }
            // Returning true checks the box before the permission result arrives; a denial later
            // unchecks it in requestPermissionLauncher.
            return true;
        };
        if (notificationShow != null) {
            notificationShow.setOnPreferenceChangeListener(setNotificationShow);
        }

        notificationTime = findPreference("KEY_SETTINGS_NOTIFICATION_TIME");
        Preference.OnPreferenceClickListener onPreferenceClickListener = preference -> {
            // Opens at the currently stored time in 24-hour format with keyboard input.
            MaterialTimePicker materialTimePicker = new MaterialTimePicker.Builder()
                    .setTitleText(getString(R.string.dialog_time_picker_title))
                    .setTimeFormat(TimeFormat.CLOCK_24H)
                    .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
                    .setHour(MainActivity.notificationTimeHour)
                    .setMinute(MainActivity.notificationTimeMinutes)
                    .build();
            // The tag is what lets onCreatePreferences find this picker again after the fragment
            // is recreated.
            materialTimePicker.show(getChildFragmentManager(), "TAG_DIALOG_TIME_PICKER");
            materialTimePicker.addOnPositiveButtonClickListener(v -> setNotificationTime(materialTimePicker));
            return true;
        };
        if (notificationTime != null) {
            // The summary shows the stored time as HH:MM before any change is made.
            notificationTime.setSummary(summaryNotificationTime());
            notificationTime.setOnPreferenceClickListener(onPreferenceClickListener);
        }
        // Re-attach the listener to a time picker restored after recreation
        MaterialTimePicker timePicker = (MaterialTimePicker) getChildFragmentManager()
                .findFragmentByTag("TAG_DIALOG_TIME_PICKER");
        if (timePicker != null) {
            // Clearing first means setNotificationTime runs only once per confirm, even if a
            // listener was already attached.
            timePicker.clearOnPositiveButtonClickListeners();
            timePicker.addOnPositiveButtonClickListener(v -> setNotificationTime(timePicker));
        }
    }

    /**
     * Registered in a field initializer, because registerForActivityResult must be called before
     * the fragment is created.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            setNotification();
        } else {
            if (notificationShow != null) {
                // setChecked does not run the change listener, so MainActivity.notificationShow
                // stays false here.
                notificationShow.setChecked(false);
            }
        }
    });

    /**
     * Shared by the direct path and the permission-granted path; it sets the flag before starting
     * the service.
     */
    private void setNotification() {
        MainActivity.notificationShow = true;
        MyNotification.startNotifyService(requireActivity().getApplicationContext());
    }

    private void setNotificationTime(MaterialTimePicker materialTimePicker) {
        int hour = materialTimePicker.getHour();
        int minutes = materialTimePicker.getMinute();
        // Nothing is written or restarted when the user confirms the same time.
        if (MainActivity.notificationTimeHour != hour || MainActivity.notificationTimeMinutes != minutes) {
            MainActivity.notificationTimeHour = hour;
            MainActivity.notificationTimeMinutes = minutes;
            notificationTime.setSummary(summaryNotificationTime());
            // Called after the static fields are updated, so the service starts with the new hour
            // and minute.
            MyNotification.startNotifyService(requireActivity().getApplicationContext());
            SettingsApp.getPreferencesDefault(getActivity()).edit().putInt(
                    "KEY_STORAGE_NOTIFICATION_TIME_HOUR", hour
            ).apply();
            SettingsApp.getPreferencesDefault(getActivity()).edit().putInt(
                    "KEY_STORAGE_NOTIFICATION_TIME_MINUTES", minutes
            ).apply();
        }
    }

    /**
     * Zero-pads each part to two digits: hour 7 and minute 5 give "07:05"; hour 14 and minute 30
     * give "14:30".
     */
    private String summaryNotificationTime() {
        String hh = MainActivity.notificationTimeHour < 10 ?
                "0" + MainActivity.notificationTimeHour :
                String.valueOf(MainActivity.notificationTimeHour);
        String mm = MainActivity.notificationTimeMinutes < 10 ?
                "0" + MainActivity.notificationTimeMinutes :
                String.valueOf(MainActivity.notificationTimeMinutes);
        return hh + ":" + mm;
    }
}
