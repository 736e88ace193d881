/*
 * A parcelable card with an optional date; getKey returns its identifier, and transform dispatches
 * the card to a CardVisitor with an argument.
 */
package uz.gallenex.legacy.card.api.base

import android.os.Parcelable
import java.util.Date
import uz.myid.android.sdk.ApiResponse
import uz.myid.android.sdk.CardInfo
import uz.myid.android.sdk.CardVisitor

interface AbstractCard : CardInfo, ApiResponse, Parcelable {

    val date: Date?

    override fun getKey(): String = identifier

    fun <T, R> transform(visitor: CardVisitor<T, R>, arg: T): R
}
