/*
 * Turns a card from the card manager into a list cell. It first picks a background by testing the
 * card's concrete type in a fixed order. That background then decides the pair of icons. The cell
 * is built from those icons, a check mark that depends on whether the card is active, and a text
 * block of the card's amount, name and masked PAN. The second extension converts only values that
 * are AbstractCard and returns null for anything else.
 */
package uz.gallenex.feature.qrpayment.main.data.mapper.model

import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.models.AbstractHumoCard
import uz.gallenex.common.card.manager.models.AbstractUzCard
import uz.gallenex.common.card.manager.models.anor.AnorInstallmentCard
import uz.gallenex.common.card.manager.models.anor.AnorMasterCard
import uz.anormobile.retail.R
import uz.myid.android.sdk.Ce0
import uz.myid.android.sdk.De0
import uz.myid.android.sdk.Ep3
import uz.myid.android.sdk.IA4
import uz.myid.android.sdk.Lf0
import uz.myid.android.sdk.OI3
import uz.myid.android.sdk.Xz
import uz.myid.android.sdk.bS
import uz.myid.android.sdk.gS1
import uz.myid.android.sdk.hg0
import uz.myid.android.sdk.ih0
import uz.myid.android.sdk.kS
import uz.myid.android.sdk.kh0
import uz.myid.android.sdk.nh0
import uz.myid.android.sdk.oh0
import uz.myid.android.sdk.vz
import uz.myid.android.sdk.yA

/**
 * Count passed to IA4.n0 together with maskedPan to build the card-number part of the cell text.
 */
private const val PAN_LAST_NUMBER_COUNT = 4

fun AbstractCard.toCell(): kh0 {
    // Branches are tested from top to bottom, so a card that matches several types gets the first
    // match. UzCard cards and any type not listed share the same background.
    val background = when {
        this is AnorInstallmentCard -> {
            Xz
        }
        this is AbstractHumoCard -> {
            yA
        }
        this is AnorMasterCard -> {
            vz
        }
        this is AbstractUzCard -> {
            Ep3
        }
        else -> {
            Ep3
        }
    }
    // The first icon is always the Anor logo. Only the second icon, the payment-system logo,
    // changes with the background chosen above.
    val paymentIcon = when (background) {
        is yA, Xz -> {
            gS1(R.drawable.ic_anor_white) to gS1(R.drawable.ic_payment_system_humo_white)
        }
        is vz -> {
            gS1(R.drawable.ic_anor_white) to gS1(R.drawable.ic_payment_system_mastercard_white)
        }
        is Ep3 -> {
            gS1(R.drawable.ic_anor_white) to gS1(R.drawable.ic_payment_system_uzcard_white)
        }
        else -> {
            gS1(R.drawable.ic_anor_white) to gS1(R.drawable.ic_anor_white)
        }
    }
    return kh0.c(
        ih0.b(
            Lf0.a.a(
                De0(
                    paymentIcon.first,
                    paymentIcon.second,
                ),
                OI3,
                hg0.a.c,
                checkMark = if (isActive) null else Ce0.a,
            ),
        ),
        nh0.b,
        oh0.a,
        null,
        true,
        false,
        false,
        kS(
            amount.a,
            amount.b.name,
            name,
            IA4.n0(
                PAN_LAST_NUMBER_COUNT,
                maskedPan
            ),
        ),
    )
}

fun bS.toCell(): kh0? {
    return if (this is AbstractCard) toCell() else null
}
