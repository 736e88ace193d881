/*
 * Routes a switch's checked change to one of two settings screens, picked by kind: 0 stores the
 * fingerprint choice and 1 switches to the light theme.
 */
package uz.myid.android.sdk

import android.widget.CompoundButton

class CheckedChangeRouter2(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        when (this.kind) {
            // Stores the checked state as is, so turning the switch off saves false.
            0 -> {
                val fingerprintEnabled = isChecked
                // The fragment's settings are its dependencies' preferences.
                (this.target as SecuritySettingsFragment).dependencies.preferences.edit()
                    .putBoolean("pref_user_fingerprint", fingerprintEnabled).apply()
            }
            1 -> {
                val isLight = isChecked
                val fragment = this.target as ThemeSettingsFragment
                // Only the checked case acts; unchecking with kind 1 changes nothing.
                if (isLight) {
                    fragment.sharedPreferences.edit().putString("pref_theme", "light").apply()
                    // 1 is AppCompatDelegate.MODE_NIGHT_NO, applied after the theme choice is
                    // saved.
                    androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1)
                    fragment.trackEvent("analytics_theme_light")
                }
            }
        }
    }
}
