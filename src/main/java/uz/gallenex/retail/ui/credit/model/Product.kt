package uz.gallenex.retail.ui.credit.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import uz.myid.android.sdk.Jm4

/**
 * Parcelable wrapper holding only processName, which may be null or absent.
 */
@Parcelize
data class Product(
    @Jm4("processName")
    val processName: String? = null,
): Parcelable
