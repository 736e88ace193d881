/*
 * Builds a calculation request from an amount holder. The holder's runtime type, card or wallet,
 * decides which account and token fields are filled.
 */
package uz.gallenex.feature.asiapay.sending.model.mapper

import java.util.UUID
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.myid.android.sdk.AmountHolder
import uz.myid.android.sdk.CalcRequest
import uz.myid.android.sdk.CalcRequestData

private const val ACCOUNT = "ACCOUNT"
private const val TOKEN = "TOKEN"

internal fun AmountHolder.toCalcRequest(): CalcRequest {
    val amountTypeVal = amount.b.code.toString()

    val wallet = (this is AbstractWallet)
    val card = (this is AbstractCard)

    // Card is tested before wallet in all three fields, so a holder matching both is treated as a
    // card. A holder that is neither gets empty strings everywhere.
    val accountNumberVal = when {
        card -> null
        wallet -> v()

        else -> ""
    }

    val tokenVal = when {
        card -> this.g()
        wallet -> null

        else -> ""
    }

    val tokenTypeVal = when {
        card -> TOKEN
        wallet -> ACCOUNT

        else -> ""
    }

    // Each call generates a fresh random UUID as orderId, so repeated requests for the same holder
    // carry different ids.
    return CalcRequest(
        orderId = UUID.randomUUID().toString(),
        calcRequestData = CalcRequestData(
            amountType = amountTypeVal,
            accountNumber = accountNumberVal,
            token = tokenVal,
            tokenType = tokenTypeVal,
        ),
    )
}
