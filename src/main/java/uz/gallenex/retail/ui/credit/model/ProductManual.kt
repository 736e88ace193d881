package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * Only productName is non-null, so every instance needs it; every other field is nullable with no
 * default and must be passed explicitly.
 */
data class ProductManual (
    @Jm4("hasPackage")
    val hasPackage: Boolean?,


    @Jm4("processName")
    val processName: String?,

    @Jm4("withPackage")
    val withPackage: Int?,

    @Jm4("withoutPackage")
    val withoutPackage: Int?,

    @Jm4("productName")
    val productName: String,

    @Jm4("linkCard")
    val linkCard: Boolean?
)
