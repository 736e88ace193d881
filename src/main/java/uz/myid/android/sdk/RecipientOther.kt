/*
 * Transfer recipient of type Recipient4 with account, name, logos, card brand, bin and colors; as
 * a data class, its equality and copy cover all eight fields.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.main.arg.TransferMainMethod

data class RecipientOther(
    val type: TransferMainMethod.TransferP2P,
    val account: String,
    val name: String,
    val bankLogo: IconValue,
    val cardLogo: IconValue,
    val brand: String,
    val bin: String,
    val colors: List<String>
) : Recipient4
