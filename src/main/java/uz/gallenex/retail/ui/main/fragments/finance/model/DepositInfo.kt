/*
 * Holds a deposit's Amount; no JSON key annotations are set.
 */
package uz.gallenex.retail.ui.main.fragments.finance.model

import uz.gallenex.legacy.card.api.base.Amount

data class DepositInfo (
    val amount:Amount
    )
