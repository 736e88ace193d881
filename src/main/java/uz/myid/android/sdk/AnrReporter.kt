/*
 * Gathers cached ANR report files, reads each one, keeps the pending reports in sorted order, and
 * posts up to five of them under "anr_reports". Any throwable is handed to CrashGuard instead of
 * escaping.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray

object AnrReporter {

    @JvmField
    val isSending = AtomicBoolean(false)

    fun sendAnrReports() {
        if (CrashGuard.isReported(AnrReporter::class.java)) return

        try {
            if (AppSettings.isAnrDisabled()) return

            val cacheDir = AppUtils.getInstrumentCacheDir()
            val reportFiles = cacheDir?.listFiles(AnrFileFilter()) ?: emptyArray()

            val reports = reportFiles.map { file -> InstrumentData.reader.read(file) }
                .filter { report -> report.isPending() }
                .sortedWith(SortingComparator(0))

            val data = JSONArray()
            // Only the first five sorted reports go into the payload, but the callback receives
            // the whole pending list.
            reports.forEach { if (data.length() < 5) data.put(it) }

            AppUtils.postInstrumentReports(
                "anr_reports",
                data,
                ReportCallback(reports)
            )
        } catch (t: Throwable) {
            CrashGuard.report(AnrReporter::class.java, t)
        }
    }
}
