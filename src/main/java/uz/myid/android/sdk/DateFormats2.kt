/*
 * Holds one shared SimpleDateFormat using the day.month.year pattern and the root locale.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Locale

internal object DateFormats2 {
    val MMyyyy = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT)

}
