package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/**
 * The screen's arguments that [BaseFragment4.setParcelableArgument] stored under [key] (the
 * class name by default); a missing value is a wiring error.
 */
inline fun <reified T : Parcelable> Bundle.requireParcelable(key: String = T::class.java.name): T =
    requireNotNull(BundleCompat.getParcelable(this, key, T::class.java)) { "Required value was null." }

/** Stores [arg] as the fragment's arguments under its class name. */
fun BaseFragment4.putArgs(arg: Parcelable?) = setParcelableArgument(arg)

fun BaseFragment4.setArgument(arg: Parcelable?) = setParcelableArgument(arg)
