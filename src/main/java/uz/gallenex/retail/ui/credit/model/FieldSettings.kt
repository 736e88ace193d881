/*
 * Wraps the list of selectable items for one form field, read from JSON.
 */
package uz.gallenex.retail.ui.credit.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FieldSettings (
        @SerializedName("listItems")
        val listItems: List<ListItemField>
) : Parcelable
