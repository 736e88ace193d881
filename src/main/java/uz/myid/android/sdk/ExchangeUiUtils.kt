/*
 * Extension helpers for the exchange screen. One maps a currency to its flag drawable; the other
 * builds a localized updated-at label from the current time.
 */
package uz.myid.android.sdk

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment
import uz.anormobile.retail.R

/**
 * Returns null when the fragment has no context, or when the currency is not UZS, USD, RUB or EUR.
 */
internal fun MasterExchangeFragment.getCurrencyFlag(currency: Currency): Drawable? {
    var flag: Drawable? = null
    context?.let { con ->
        if (currency == Currency.UZS) {
            flag = ContextCompat.getDrawable(con, R.drawable.ic_uzs_round)
        } else if (currency == Currency.USD) {
            flag = ContextCompat.getDrawable(con, R.drawable.ic_flag_usd)
        } else if (currency == Currency.RUB) {
            flag = ContextCompat.getDrawable(con, R.drawable.ic_flag_rub)
        } else if (currency == Currency.EUR) {
            flag = ContextCompat.getDrawable(con, R.drawable.ic_flag_eur)
        }
    }
    return flag
}

internal fun MasterExchangeFragment.getUpdatedAtText(): String {
    return try {
        // The time and the date are both taken from the same Date.
        val now = Date()
        val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now)
        val date = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(now)
        // The label is the localized prefix, a colon, the dd-MM-yyyy date and then the HH:mm:ss
        // time, in that order.
        String.format(Locale.getDefault(), "%s: %s %s", getString(R.string.updated_at), date, time)
    } catch (e: Exception) {
        // Any formatting failure is reported, and the label falls back to empty.
        ErrorReporter.report(SharedInstance)
        ""
    }
}
