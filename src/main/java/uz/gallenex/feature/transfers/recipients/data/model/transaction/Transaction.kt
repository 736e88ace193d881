/*
 * Keeps the response value alongside the five properties it overrides from kh0: id, avatar,
 * details, size and type. Data-class equality compares all six.
 */
package uz.gallenex.feature.transfers.recipients.data.model.transaction

import uz.myid.android.sdk.EY3
import uz.myid.android.sdk.K51
import uz.myid.android.sdk.ih0
import uz.myid.android.sdk.kh0
import uz.myid.android.sdk.nh0
import uz.myid.android.sdk.oh0

data class Transaction(
    val response: EY3,
    override val id: String,
    override val avatar: ih0,
    override val details: K51,
    override val size: nh0,
    override val type: oh0,
) : kh0()
