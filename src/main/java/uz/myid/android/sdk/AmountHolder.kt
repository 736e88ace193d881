/*
 * Contract for objects that expose an amount together with a numeric id.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.Amount

interface AmountHolder {
    val amount: Amount
    val id: Long
}
