package uz.gallenex.retail.ui.main.fragments.payments.model

import uz.myid.android.sdk.Jm4

/**
 * Each property is bound to the JSON key named in its Jm4 annotation, so renaming a property does
 * not change the wire format.
 */
data class RecipientGroup(
    @Jm4("id") val id: Long,
    @Jm4("logo") val logo: String?,
    @Jm4("ord") val ord: Long?,
    @Jm4("parentId") val parentId: Long?,
    @Jm4("parentShortName") val parentShortName: String?,
    @Jm4("names") val names: RecipientNames,
)
