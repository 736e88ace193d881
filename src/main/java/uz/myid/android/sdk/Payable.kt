/*
 * Something that can be paid from, exposing an amount and a numeric id.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount

interface Payable {
    val amount: Amount
    val id: Long
}
