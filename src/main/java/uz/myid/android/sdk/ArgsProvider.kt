package uz.myid.android.sdk

import android.os.Parcelable

/**
 * A location sheet's model: its header text, which provide() hands the sheet.
 */
interface ArgsProvider<T : Parcelable> {
    val headerText: Any

    fun provide(): Any = headerText
}
