package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.Jm4

/**
 * Generic payload: requestId plus a flat string-to-string map of form fields.
 */
data class MyGovBaseRequest(
    @Jm4("requestId")
    val requestId: String,
    @Jm4("data")
    val data: HashMap<String, String>,
)
