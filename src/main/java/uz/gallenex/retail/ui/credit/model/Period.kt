/*
 * Holds an optional title and value pair from JSON, made Parcelable so it can travel in a Bundle.
 */
package uz.gallenex.retail.ui.credit.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize


/**
 * Both fields default to null, so an empty Period can be built.
 */
@Parcelize
data class Period(
    @SerializedName("title")
    val title: Title? = null,

    @SerializedName("value")
    val value: String? = null,
) : Parcelable
