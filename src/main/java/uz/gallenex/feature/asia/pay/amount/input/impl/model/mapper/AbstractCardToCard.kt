/*
 * Maps a legacy card model to an amount-input cell in two steps. The card's concrete type picks a
 * background, and that background, not the card type, picks the pair of white logos. Both feed one
 * Card along with the card's masked number, balance, currency name, name and default flag.
 */
package uz.gallenex.feature.asia.pay.amount.input.impl.model.mapper

import uz.gallenex.feature.asia.pay.amount.input.impl.model.AbstractCellModel
import uz.gallenex.feature.asia.pay.amount.input.impl.model.Card
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.anor.AnorTriaCard
import uz.anormobile.retail.R
import uz.myid.android.sdk.AnorBlackUzCardBg
import uz.myid.android.sdk.AnorTriaBackground
import uz.myid.android.sdk.IconValue
import uz.myid.android.sdk.InstallmentBackground
import uz.myid.android.sdk.UzCardBackground

internal fun AbstractCard.toCard(): AbstractCellModel {
    // Type checks run in order, so any card that is not tria, master or installment gets the
    // UzCard background.
    val background = when (this) {
        is AnorTriaCard -> AnorTriaBackground
        is AnorMasterCard -> AnorBlackUzCardBg
        is AnorInstallmentCard -> InstallmentBackground
        else -> UzCardBackground
    }
    // This is keyed on the background chosen above. InstallmentBackground has no branch of its own
    // and falls to else, so installment cards show the uzcard payment-system logo; every branch
    // uses the same bank logo.
    val (bankLogo, paymentSystemLogo) = when (background) {
        is AnorTriaBackground -> IconValue(R.drawable.ic_anor_white) to IconValue(
            R.drawable.ic_payment_system_humo_white
        )

        is AnorBlackUzCardBg -> IconValue(R.drawable.ic_anor_white) to IconValue(
            R.drawable.ic_payment_system_mastercard_white
        )

        is UzCardBackground -> IconValue(R.drawable.ic_anor_white) to IconValue(
            R.drawable.ic_payment_system_uzcard_white
        )
        else -> IconValue(R.drawable.ic_anor_white) to IconValue(R.drawable.ic_payment_system_uzcard_white)
    }
    return Card(
        maskedId = this.maskedPan,
        bankLogo = bankLogo,
        paymentSystemLogo = paymentSystemLogo,
        background = background,
        numericCurrencyCode = this.amount.currency.name,
        amount = this.amount.amount,
        cardName = this.name,
        isDefault = this.isDefault
    )
}
