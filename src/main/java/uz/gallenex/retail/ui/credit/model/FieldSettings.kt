package uz.gallenex.retail.ui.credit.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.Jm4

/**
 * Parcelable so the list can pass through a Bundle; listItems has no default and must be present.
 */
@Parcelize
data class FieldSettings (
        @Jm4("listItems")
        val listItems: List<ListItemField>
) : Parcelable
