/*
 * Describes one field of a service form, with its type and name, an optional format and editable
 * flag, optional choice items, and titles in three languages.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import java.util.ArrayList
import uz.myid.android.sdk.SerializedName

data class ServiceField(
    @SerializedName("type")val type: String,
    @SerializedName("name")val name: String,
    @SerializedName("format")val format: String?,
    @SerializedName("editable")val editable: Boolean?,
    @SerializedName("items")val items : ArrayList<ServiceFieldItem>?,
    @SerializedName("titles")val titles: ServiceFieldTitle
)
