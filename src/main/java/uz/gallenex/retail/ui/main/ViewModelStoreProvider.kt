/*
 * Zero-argument function that returns the fragment's view-model store, read only when invoked
 * rather than at construction.
 */
package uz.gallenex.retail.ui.main

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(val screen: Fragment) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return screen.viewModelStore
    }
}
