package uz.myid.android.sdk

import android.view.View

/**
 * The home screen's exchange button: opens currency exchange (CrossConversionFragment, as the
 * navigator's openCurrencyExchange does) through the fragment's wallet and identification checks.
 */
class ExchangeClickListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openCurrencyExchange { CrossConversionFragment() }
    }
}
