package uz.myid.android.sdk

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.chip.Chip

class CheckedChangeHandler(val t: Any?, val i: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(i) {
            0 -> {
                t as Chip
                // Index 0 passes the change straight on to the chip's own handler.
                Chip.a(t, buttonView, isChecked)
            }
            else -> {
                t as ThemeSettingsFragment
                // Unchecking does nothing here, so the dark theme stays on until it is changed
                // somewhere else.
                if (isChecked) {
                    // The preference is written before the night mode changes, so the saved value
                    // is already "dark" if the change recreates the activity.
                    t.sharedPreferences.edit().putString("pref_theme", "dark").apply()
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    t.trackEvent("analytics_theme_dark")
                }
            }
        }
    }
}
