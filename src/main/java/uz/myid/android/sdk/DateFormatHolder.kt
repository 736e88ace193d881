/*
 * Holds the current year as two digits, computed once.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
internal object DateFormatHolder {

    /**
     * Because the value is lazy, it stays fixed after first access, even when the year changes.
     */
    val currentYear by lazy {
        SimpleDateFormat("yy").format(Date())
    }
}
