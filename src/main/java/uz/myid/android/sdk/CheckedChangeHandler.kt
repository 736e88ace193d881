/*
 * When checked, saves "dark" under "pref_theme", forces night mode app-wide and logs an analytics
 * event.
 */
package uz.myid.android.sdk

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate

class CheckedChangeHandler(val t: Any?, val i: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(i) {
            else -> {
                t as ThemeSettingsFragment
                // Unchecking does nothing, so turning the switch off stores no other theme.
                if (isChecked) {
                    t.sharedPreferences.edit().putString("pref_theme", "dark").apply()
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    t.trackEvent("analytics_theme_dark")
                }
            }
        }
    }
}
