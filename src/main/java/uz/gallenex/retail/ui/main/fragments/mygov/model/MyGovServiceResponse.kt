/*
 * Response holding a string map. With no @SerializedName, Gson reads it from the key "data".
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

data class MyGovServiceResponse(
    val data: HashMap<String, String>
)
