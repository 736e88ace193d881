/*
 * Gives the drawable resource id of the logo for each of seven concrete card classes. A card sent
 * to this stateless object reaches the visit method for its own type, and that method returns a
 * fixed id. The Unit input carries nothing, and no visit method reads its card.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.anor.AnorTriaCard
import uz.gallenex.legacy.card.api.models.anor.AnorUzCard
import uz.gallenex.legacy.card.api.models.card.HumoCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.gallenex.legacy.card.api.models.card.VisaCard

/** The logo that a card is shown with: its payment system's, or the bank's own for its products. */
object CardIconVisitor : CardVisitor<Unit, Int> {
    override fun visitAnorMasterCard(card: AnorMasterCard, input: Unit): Int = R.drawable.ic_mastercard
    override fun visitAnorUzCard(card: AnorUzCard, input: Unit): Int = R.drawable.ic_uzcard
    override fun visitHumoCard(card: HumoCard, input: Unit): Int = R.drawable.ic_humo
    override fun visitAnorInstallmentCard(card: AnorInstallmentCard, input: Unit): Int = R.drawable.ic_anor_nasiya
    /**
     * UzCard returns the same ic_uzcard id as AnorUzCard, so these two card kinds show one logo.
     */
    override fun visitUzCard(card: UzCard, input: Unit): Int = R.drawable.ic_uzcard
    override fun visitAnorTriaCard(card: AnorTriaCard, input: Unit): Int = R.drawable.ic_mini_tria
    override fun visitVisaCard(visaCard: VisaCard, input: Unit): Int = R.drawable.ic_visa
}
