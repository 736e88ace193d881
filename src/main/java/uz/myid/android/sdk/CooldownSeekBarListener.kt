/*
 * On every slider change, shows the value with a short seconds suffix and saves it to preferences
 * under PREF_COOLDOWN through an asynchronous apply.
 */
package uz.myid.android.sdk

import android.widget.SeekBar
import uz.anormobile.retail.R

internal class CooldownSeekBarListener(private val fragment: SecuritySettingsFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        fragment.binding.text2.setText("$progress ${fragment.getString(R.string.second_short)}")
        fragment.dependencies.preferences.edit().putInt("PREF_COOLDOWN", progress).apply()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
