package uz.gallenex.retail.ui.credit.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.Jm4

/**
 * Only id is required and non-null; itemName and itemType may be null.
 */
@Parcelize
data class ListItemField (
        @Jm4("id") val id: Int,
        @Jm4("itemName") val itemName: String?,
        @Jm4("itemType") val itemType: String?
) : Parcelable
