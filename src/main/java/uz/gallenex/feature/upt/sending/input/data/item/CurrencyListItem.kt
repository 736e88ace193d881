package uz.gallenex.feature.upt.sending.input.data.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A currency that a UPT receipt method pays out in, as the currency list offers it. */
@Parcelize
data class CurrencyListItem(
    val name: String,
    val numCode: String,
    val alphaCode: String,
) : Parcelable
