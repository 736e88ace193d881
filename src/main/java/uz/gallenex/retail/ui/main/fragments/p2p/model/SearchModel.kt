package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * key is a required, non-null search term. An empty string is still accepted.
 */
data class SearchModel(
    @Jm4("key") val key: String,
)
