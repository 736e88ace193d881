package uz.gallenex.retail.ui.main.fragments.finance.model

import uz.myid.android.sdk.Jm4

/**
 * The transId value is sent under the JSON key "transId", fixed by the annotation rather than by
 * the property name.
 */
data class GetCurRatesRequest (
    @Jm4("transId")
    val transId: String
)
