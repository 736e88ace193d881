/*
 * Shows each emitted Int as a string resource in a toast. The length 0 equals Toast.LENGTH_SHORT.
 */
package uz.myid.android.sdk

import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

class ToastCollector(private val fragment: SettingsSecurityFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Toast.makeText(fragment.requireContext(), value, 0).show()
    }
}
