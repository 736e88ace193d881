package uz.myid.android.sdk

import android.os.Parcelable

/**
 * Supplies screen arguments; the type parameter is not used by args(), whose return is untyped.
 */
interface ArgsProvider<T : Parcelable> {
    fun args(): Any
}
