/*
 * Zero-argument function that returns the fragment's default view-model creation extras, read
 * again at each invoke call.
 */
package uz.gallenex.retail.ui.main

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(val slideShowFragment: Fragment) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return slideShowFragment.defaultViewModelCreationExtras
    }
}
