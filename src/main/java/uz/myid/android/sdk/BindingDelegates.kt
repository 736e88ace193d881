package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment's view binding, built from the fragment on first use, once its view exists. */
object BindingDelegates {
    fun <F : Fragment, T : ViewBinding> fragmentBinding(fragment: F, factory: (F) -> T): Lazy<T> =
        lazy { factory(fragment) }
}
