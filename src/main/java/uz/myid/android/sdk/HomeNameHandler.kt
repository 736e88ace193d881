/*
 * When invoked with a home name, it launches a coroutine in the fragment's view lifecycle scope
 * that calls updateClientName. Reading viewLifecycleOwner while no view exists throws.
 */
package uz.myid.android.sdk

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class HomeNameHandler(private val home: HomeFragment) : (String) -> Unit {
    override fun invoke(homeName: String) {
        home.viewLifecycleOwner.lifecycleScope.launch {
            home.updateClientName(homeName)
        }
    }
}
