/*
 * Asks the view model for a check, but only when the given transport is an Atto.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractTransport
import uz.gallenex.legacy.card.api.models.transport.Atto
import uz.gallenex.retail.ui.cards.transport.screens.control.AttoViewModel

internal suspend fun payCheck(transport: AbstractTransport, model: AttoViewModel) {
    if (transport is Atto) {
        model.getCheck(transport)
    }
}
