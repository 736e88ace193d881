package uz.gallenex.retail.ui.main.fragments.masterexchange

/** The USD/UZS rate rows of the exchange screen: how a row is inflated. */
object AvailableRateInflaters {
    val itemInflater = ItemExchangeRateBindingInflater
}

/** How a USD/UZS rate row is filled. */
typealias AvailableRateBinder = ExchangeRateItemBinder
