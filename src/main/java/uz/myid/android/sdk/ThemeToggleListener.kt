package uz.myid.android.sdk

import android.widget.CompoundButton

class ThemeToggleListener(private val activity: ThemeSettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Dropping the stored theme lets the app follow the system setting.
            activity.sharedPreferences.edit().remove("pref_theme").apply()
            activity.dispatchAction("analytics_theme_system")
            // Passing -1 hands the night mode back to the system default, matching the removed
            // preference.
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(-1)
        }
    }
}
