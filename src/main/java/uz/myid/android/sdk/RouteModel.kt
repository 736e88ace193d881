package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffAge
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffRoute
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffTicketType

/**
 * The ski-pass card replenishment's state as its binders read it (written from its uses): the
 * day's ages and routes, the chosen ticket type, the hint of its input field and the chosen age.
 */
data class RouteModel(
    val ages: List<SkiPassTariffAge> = emptyList(),
    val routes: List<SkiPassTariffRoute> = emptyList(),
    val tariffType: SkiPassTariffTicketType? = null,
    val hint: String? = null,
    val tariffAge: SkiPassTariffAge? = null,
)
