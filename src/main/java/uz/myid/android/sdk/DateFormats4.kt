/*
 * Shares two English-locale card expiry formats, one month-first and one year-first.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats4 {
    val expiryFormat = SimpleDateFormat("MMyy", Locale.ENGLISH)
    val shortExpiryFormat = SimpleDateFormat("yyMM", Locale.ENGLISH)
}
