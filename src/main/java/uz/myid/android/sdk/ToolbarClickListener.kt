/*
 * Handles two security-settings clicks: action 0 goes back, and any other value toggles the
 * settings switch.
 */
package uz.myid.android.sdk

import android.view.View

internal class ToolbarClickListener(
    private val fragment: SecuritySettingsFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (action == 0) {
            fragment.requireActivity().onBackPressed()
        } else {
            fragment.binding.settingSwitch.toggle()
        }
    }
}
