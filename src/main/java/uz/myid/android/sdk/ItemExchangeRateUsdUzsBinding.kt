package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/** View binding of one USD/UZS rate row (item_exchange_rate_usd_uzs): buy, its lower limit and sell. */
class ItemExchangeRateUsdUzsBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val textViewBuy: AppCompatTextView,
    @JvmField val textViewBuyLimit: AppCompatTextView,
    @JvmField val textViewSell: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
