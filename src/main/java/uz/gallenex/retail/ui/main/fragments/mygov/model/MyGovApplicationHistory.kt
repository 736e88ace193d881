package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.Jm4

/**
 * One past application; every field is non-null and kept as received.
 */
data class MyGovApplicationHistory (
    @Jm4("createdAt")
    val createdAt: String,
    @Jm4("downloadPdfUrl")
    val downloadPdfUrl: String,
    @Jm4("methodName")
    val methodName: String
)
