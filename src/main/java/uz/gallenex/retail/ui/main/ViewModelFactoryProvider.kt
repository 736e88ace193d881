/*
 * Zero-argument function that returns the fragment's default view-model provider factory each time
 * it is invoked.
 */
package uz.gallenex.retail.ui.main

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(val screen: Fragment) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return screen.defaultViewModelProviderFactory}
}
