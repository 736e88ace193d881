/*
 * Holds one payment linked to a home by homeId; account, balance and cardLastNumbers are optional
 * and default to null.
 */
package uz.gallenex.feature.myhome.common.model

import uz.myid.android.sdk.gS1

data class Payment(
    val id: String,
    val homeId: String,
    val name: String,
    val logo: gS1,
    val isP2P: Boolean,
    val recipientId: String,
    val amount: Long,

    val account: String? = null,
    val balance: Long? = null,
    val cardLastNumbers: String? = null,
)
