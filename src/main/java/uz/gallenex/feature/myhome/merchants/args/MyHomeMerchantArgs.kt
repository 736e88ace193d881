/*
 * Parcelable pair of a numeric category id and its name, parcel code generated.
 */
package uz.gallenex.feature.myhome.merchants.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MyHomeMerchantArgs(val categoryId: Long, val categoryName: String) : Parcelable
