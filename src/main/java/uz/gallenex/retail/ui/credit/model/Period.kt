package uz.gallenex.retail.ui.credit.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import uz.myid.android.sdk.Jm4

/**
 * Parcelable so it can be passed inside a Bundle; both fields are optional and default to null.
 */
@Parcelize
data class Period(
    @Jm4("title")
    val title: Title? = null,

    @Jm4("value")
    val value: String? = null,
) : Parcelable
