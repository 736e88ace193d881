package uz.myid.android.sdk

import android.Manifest
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlinx.parcelize.Parcelize

/**
 * The binding of a fragment's view, made once on first use after the view exists.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): Lazy<T> = lazy { bind(requireView()) }

fun View.onClick(action: (View) -> Unit) = setOnClickListener(action)

/**
 * Hands [result] to the listener registered under [key] in the parent fragment manager.
 */
fun Fragment.sendResult(result: Bundle, key: String) = parentFragmentManager.setFragmentResult(key, result)

/**
 * The screen's parameters, stored in its arguments under their class name; a screen opened
 * without them gets the defaults.
 */
inline fun <reified T : Parcelable> Fragment.key(): T =
    arguments?.let { BundleCompat.getParcelable(it, T::class.java.name, T::class.java) }
        ?: T::class.java.getDeclaredConstructor().newInstance()

/**
 * Parameters of the permission dialogs: the permission they ask for.
 */
@Parcelize
data class ScreenParams(val permission: String = Manifest.permission.READ_PHONE_STATE) : Parcelable
