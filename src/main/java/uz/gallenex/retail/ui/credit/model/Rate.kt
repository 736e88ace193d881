/*
 * Pairs a nullable title with a nullable string value, passable as a Parcelable through Parcelize.
 */
package uz.gallenex.retail.ui.credit.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.SerializedName

@Keep
@Parcelize
data class Rate(

	@field:SerializedName("title")
	val title: Title? = null,

	@field:SerializedName("value")
	val value: String? = null
) : Parcelable
