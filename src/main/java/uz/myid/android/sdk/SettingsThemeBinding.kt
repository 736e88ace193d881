/*
 * Finds the theme settings screen's back arrow and its three theme radio buttons once, when bind
 * wraps an inflated view. requireViewById throws at once if any id is missing, so a layout without
 * one of these views fails at bind rather than on first use.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of settings_theme, the theme settings (ThemeSettingsFragment). */
class SettingsThemeBinding private constructor(private val rootView: View) : ViewBinding {
    val imageViewBack: ImageView = rootView.requireViewById<ImageView>(R.id.imageViewBack)
    val radioDark: RadioButton = rootView.requireViewById<RadioButton>(R.id.radioDark)
    val radioLight: RadioButton = rootView.requireViewById<RadioButton>(R.id.radioLight)
    val radioSystem: RadioButton = rootView.requireViewById<RadioButton>(R.id.radioSystem)

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = SettingsThemeBinding(view)
    }
}
