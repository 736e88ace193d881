package uz.gallenex.feature.select.card.data.mapper.model

import java.util.Date
import uz.gallenex.legacy.card.api.base.AbstractCard

/** The card's expiry date, under the name that the card select mapper reads (the card holds it as `date`). */
internal val AbstractCard.expiryDate: Date? get() = date
