package uz.myid.android.sdk.binding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The fragment's view binding, made on first read by [bind] from the fragment (its view must be
 * created by then). Callers import it by name: beside uz.myid.android.sdk.viewBinding, which takes
 * the view, an unimported overload would make lambdas without a parameter type ambiguous.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (Fragment) -> T): Lazy<T> = lazy { bind(this) }
