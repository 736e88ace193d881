/*
 * Comparator whose rule depends on kind. Kind 0 compares InstrumentData as the inline note
 * explains, and any other kind orders Crashlytics custom attributes by key in ascending string
 * order.
 */
package uz.myid.android.sdk

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

class SortingComparator(
    private val kind: Int
) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            // Kind 0 orders InstrumentData by timestamp, newest first. Null timestamps sort first;
            // two null timestamps compare as equal.
            0 -> {
                val a = o1 as InstrumentData?
                val b = o2 as InstrumentData?
                if (AnrReporter.isReported(InstrumentReportSender::class.java)) {
                    return 0
                } else {
                    try {
                        // A null element throws here, and the catch reports it and returns 0.
                        val other = b!!
                        val aG = a!!.timestamp
                        return if (aG == null) (if (other.timestamp == null) 0 else -1) else (other.timestamp?.compareTo(aG) ?: 1)
                    } catch (th: Throwable) {
                        AnrReporter.report(InstrumentReportSender::class.java, th)
                        return 0
                    }
                }
            }

            else -> {
                // Example: keys "b" and "a" compare as positive, so "a" sorts first. A null
                // attribute throws NullPointerException, which this branch does not catch.
                val customAttribute1 = o1 as CrashlyticsReport.CustomAttribute?
                val customAttribute2 = o2 as CrashlyticsReport.CustomAttribute?
                return customAttribute1!!.getKey().compareTo(customAttribute2!!.getKey())
            }
        }
    }
}
