/*
 * Parcelable carrier of one homeId string; @Parcelize generates its parcel code.
 */
package uz.gallenex.feature.myhome.group.details.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MyHomeGroupDetailsArgs(val homeId: String) : Parcelable
