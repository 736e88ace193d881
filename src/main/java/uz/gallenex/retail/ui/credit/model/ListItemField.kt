/*
 * Describes one selectable list entry by id, name and type.
 */
package uz.gallenex.retail.ui.credit.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * No property has a default; id is a non-null Int, while itemName and itemType may be null.
 */
@Parcelize
data class ListItemField (
        @SerializedName("id") val id: Int,
        @SerializedName("itemName") val itemName: String?,
        @SerializedName("itemType") val itemType: String?
) : Parcelable
