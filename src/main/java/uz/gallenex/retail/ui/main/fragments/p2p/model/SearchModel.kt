/*
 * Wraps a single non-null search key, serialized by Gson as "key".
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


data class SearchModel(
    @SerializedName("key") val key: String,
)
