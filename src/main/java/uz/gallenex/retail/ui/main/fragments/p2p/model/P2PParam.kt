package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * Every field is nullable, so a card, token or account target can fill only the fields it has. ccy
 * alone defaults to null and may be left out.
 */
data class P2PParam(
    @Jm4("pan") val pan: String?,
    @Jm4("token") val token: String?,
    @Jm4("bin") val bin: String?,
    @Jm4("account") val account: String?,
    @Jm4("mfo") val mfo: String?,
    @Jm4("name") val name: String?,
    @Jm4("ccy") val ccy: String? = null,
)
