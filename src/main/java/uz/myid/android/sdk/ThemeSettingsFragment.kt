/*
 * Theme settings screen. It binds the layout and checks the radio button that matches the stored
 * pref_theme value. It then attaches listeners to the back button and to each theme option.
 * initViews must run before binding or sharedPreferences is read, because both are lateinit.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import android.view.View

import uz.anormobile.retail.R

class ThemeSettingsFragment : BaseMainFragment(R.layout.settings_theme) {
    lateinit var binding: SettingsThemeBinding
    lateinit var sharedPreferences: SharedPreferences

    override fun initViews(view: View) {
        binding = SettingsThemeBinding.bind(view)
        sharedPreferences = getMainViewModel().indexProvider

        binding.imageViewBack.setOnClickListener(ClickHandler7(this, 28))

        // A missing or unrecognized value falls back to the system option; for example, a stored
        // "sepia" checks radioSystem.
        when (sharedPreferences.getString("pref_theme", null)) {
            "dark" -> binding.radioDark.isChecked = true
            "light" -> binding.radioLight.isChecked = true
            else -> binding.radioSystem.isChecked = true
        }

        // Listeners are attached after the initial check, so restoring the saved choice does not
        // set them off.
        binding.radioDark.setOnCheckedChangeListener(CheckedChangeHandler(this, 1))
        binding.radioLight.setOnCheckedChangeListener(CheckedChangeRouter2(this, 1))
        binding.radioSystem.setOnCheckedChangeListener(ThemeToggleListener(this))
    }
}
