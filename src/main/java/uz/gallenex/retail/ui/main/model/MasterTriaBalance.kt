package uz.gallenex.retail.ui.main.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** The balance of one account of a multi-currency card; currency is the numeric code as text. */
@Parcelize
data class MasterTriaBalance(
    val balance: String,
    val currency: String,
) : Parcelable, Serializable
