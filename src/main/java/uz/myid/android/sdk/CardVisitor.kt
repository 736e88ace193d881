package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.anor.AnorTriaCard
import uz.gallenex.legacy.card.api.models.anor.AnorUzCard
import uz.gallenex.legacy.card.api.models.card.HumoCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.gallenex.legacy.card.api.models.card.VisaCard

interface CardVisitor<I, O> {

    fun visitAnorMasterCard(card: AnorMasterCard, input: I): O
    fun visitAnorUzCard(card: AnorUzCard, input: I): O
    fun visitHumoCard(card: HumoCard, input: I): O
    fun visitAnorInstallmentCard(card: AnorInstallmentCard, input: I): O
    fun visitUzCard(card: UzCard, input: I): O
    fun visitAnorTriaCard(card: AnorTriaCard, input: I): O
    /**
     * The Visa method names its parameter visaCard, so callers using named arguments must use that
     * name.
     */
    fun visitVisaCard(visaCard: VisaCard, input: I): O
}
