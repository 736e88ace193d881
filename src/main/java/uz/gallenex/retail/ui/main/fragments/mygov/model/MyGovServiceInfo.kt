package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.Jm4

/**
 * Service metadata shown as text; price and date stay strings, not parsed.
 */
data class MyGovServiceInfo(
    @Jm4("organization")
    val organization: String,
    @Jm4("contact")
    val contact: String,
    @Jm4("synchronizationDate")
    val synchronizationDate: String,
    @Jm4("servicePrice")
    val servicePrice: String,
)
