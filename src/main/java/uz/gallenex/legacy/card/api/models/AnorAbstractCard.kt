/*
 * Adds a virtual-card flag to the shared card contract for Anor cards.
 */
package uz.gallenex.legacy.card.api.models

import uz.gallenex.legacy.card.api.base.AbstractCard

interface AnorAbstractCard : AbstractCard {

    val isVirtual: Boolean
}
