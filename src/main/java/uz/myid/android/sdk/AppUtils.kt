/*
 * A singleton of unrelated helpers: date and text formatting, lazily cached Room coroutine
 * dispatchers, key template lookup, stack-frame checks for Facebook SDK code, and report files
 * kept in an "instrument" folder under the config cache directory that can be posted to the Graph
 * API. All the instrument file helpers first resolve that folder through getInstrumentCacheDir, so
 * each one quietly does nothing when the folder cannot be created. The object also serves as a
 * feature flag with a fixed id and a false starting state, and as a window styler that changes
 * nothing.
 */
package uz.myid.android.sdk

import android.view.Window
import com.facebook.GraphRequest
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.GeneralSecurityException
import java.util.Collections
import kotlin.text.Charsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.anormobile.retail.R

object AppUtils : FeatureFlag, WindowStyler {
    /**
     * Indexed from 0 for January, with 28 days in February.
     */
    public val DAYS_IN_MONTH: IntArray = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

    public val DAYS_IN_LEAP_YEAR_MONTH: IntArray = intArrayOf(31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

    /**
     * Running totals of the days before each month, with index 12 holding the year's total; for
     * example, index 2 is 31 + 28 = 59, so the first of March is day 60.
     */
    public val DAYS_BEFORE_MONTH: IntArray = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365)

    /**
     * Leap-year running totals: every entry from index 2 onward is one greater than in
     * DAYS_BEFORE_MONTH.
     */
    public val DAYS_BEFORE_MONTH_LEAP: IntArray = intArrayOf(0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366)

    public val JAPANESE_MONTH_READINGS: Array<String> = arrayOf("いち がつ", "に がつ", "さん がつ", "し がつ", "ご がつ", "ろく がつ", "しち がつ", "はち がつ", "く がつ", "じゅう がつ", "じゅういち がつ", "じゅうに がつ")

    public val JAPANESE_DAY_READINGS: Array<String> = arrayOf("ど", "にち", "げつ", "か", "すい", "もく", "きん")

    public val ENGLISH_MONTH_NAMES: Array<String> = arrayOf("Ichigatsu", "Nigatsu", "Sangatsu", "Shigatsu", "Gogatsu", "Rokugatsu", "Shichigatsu", "Hachigatsu", "Kugatsu", "Jūgatsu", "Jūichigatsu", "Jūnigatsu")

    /**
     * Seven entries starting at Saturday, not Sunday, so index 0 is Saturday.
     */
    public val WEEKDAY_ABBREVIATIONS: Array<String> = arrayOf("Sa", "Su", "Mo", "Tu", "We", "Th", "Fr")

    /**
     * Builds a RealContainer scoped to the ViewModel's scope and returns it in a StoreDelegate;
     * when function is given, the container is first wrapped in a ContainerDecorator with that
     * function.
     */
    public fun <S : Any> createStateStore(
        disposable: ViewModel,
        initialState: S,
        function: ((Any) -> Unit)? = null,
    ): StoreDelegate<S> {
        // The settings block is empty, so the container gets whatever SettingsBuilder.settings
        // holds before any changes.
        val buildSettings: SettingsBuilder.() -> Unit = {}
        val scope = scopeOf(disposable)
        val settingsBuilder = SettingsBuilder()
        buildSettings.invoke(settingsBuilder)
        val container = RealContainer(initialState, scope, settingsBuilder.settings)
        return if (function == null) {
            StoreDelegate(initialState, scope, container)
        } else {
            StoreDelegate(initialState, scope, ContainerDecorator(container, function))
        }
    }

    // Turns "yyyy-M-d ..." into "dd.MM.yyyy"; malformed input gives "Error".
    public fun formatDate(date: String?): String = try {
        // An empty string returns "" at once; null passes this check, then fails at !! and ends up
        // as "Error".
        if (date != "") {
            val listSplit = date!!.split(" ")
            val dash = listSplit[0].split("-")
            var string = dash[2]
            // Single digits gain a leading zero and values already starting with "0" are kept, so
            // "1-2-3 x" gives "03.02.1". A non-numeric part or a missing dash segment throws and
            // is caught as "Error".
            if (string.toInt() < 10 && !string.startsWith("0", false)) {
                string = "0" + string
            }
            var strZ = dash[1]
            if (strZ.toInt() < 10 && !strZ.startsWith("0", false)) {
                strZ = "0" + strZ
            }
            string + "." + strZ + "." + dash[0]
        } else {
            ""
        }
    } catch (e: Exception) {
        "Error"
    }

    public fun getInstallmentDetailResId(duration: String): Int? {
        // Spaces are removed before comparing, so "3 5" matches "35". Only "35" and "60" select
        // the a35_60 text; any other input, including "", gets a25_56.
        val strReplace = duration.replace(" ", "")
        return if (listOf("35", "60").contains(strReplace)) R.string.installment_card_detail_a35_60 else R.string.installment_card_detail_a25_56
    }

    public fun deleteInstrumentFile(filename: String?) {
        val instrumentCacheDir = getInstrumentCacheDir()
        // Does nothing when the folder is unavailable or the name is null, and ignores whether the
        // delete worked.
        if (instrumentCacheDir != null && filename != null) {
            File(instrumentCacheDir, filename).delete()
        }
    }

    public fun intsEqual(int1: Int, int2: Int): Boolean = int1 == int2

    @Throws(GeneralSecurityException::class)
    public fun getKeyTemplate(keyTemplateName: String?): KeyTemplate {
        // The registry map is wrapped in a read-only view while the KeyRegistry class lock is
        // held; a name with no entry throws GeneralSecurityException instead of returning null.
        val templates = synchronized(KeyRegistry::class.java) {
            Collections.unmodifiableMap(KeyRegistry.keyTemplates)
        }
        return templates[keyTemplateName] as KeyTemplate?
            ?: throw GeneralSecurityException("cannot find key template: " + keyTemplateName)
    }

    public fun getInstrumentCacheDir(): File? {
        val cacheDir = Config.get().cacheDir
        val instrumentDir = File(cacheDir, "instrument")
        // Reuses the folder or creates it together with any missing parents; returns null only
        // when it is missing and cannot be made.
        return if (instrumentDir.exists() || instrumentDir.mkdirs()) instrumentDir else null
    }

    public fun getQueryDispatcher(database: RoomDatabase): CoroutineElement {
        // Caches the dispatcher in the database's backingMap under "QueryDispatcher", so later
        // calls with the same database reuse it instead of wrapping the executor again.
        var queryDispatcher = database.backingMap.get("QueryDispatcher") as CoroutineElement?
        if (queryDispatcher == null) {
            val backgroundExecutor = database.internalQueryExecutor
            queryDispatcher = backgroundExecutor.asDispatcher()
            database.backingMap.put("QueryDispatcher", queryDispatcher)
        }
        return queryDispatcher
    }

    public fun getTransactionDispatcher(database: RoomDatabase): CoroutineElement {
        // Same caching as getQueryDispatcher, but under its own key and backed by the transaction
        // executor, so the two dispatchers stay separate.
        var dispatcher = database.backingMap.get("TransactionDispatcher") as CoroutineElement?
        if (dispatcher == null) {
            val transactionExecutor = database.internalTransactionExecutor
            dispatcher = transactionExecutor.asDispatcher()
            database.backingMap.put("TransactionDispatcher", dispatcher)
        }
        return dispatcher
    }

    /**
     * Matches frames whose class name starts with "com.facebook" or "com.meta".
     */
    public fun isFacebookStackElement(element: StackTraceElement): Boolean {
        if (!element.className.startsWith("com.facebook", false)) {
            return element.className.startsWith("com.meta", false)
        }
        return true
    }

    // True when a Facebook SDK frame is on the stack, except codeless/suggested-events frames inside click or touch handlers.
    fun isFacebookCallerThread(thread: Thread): Boolean {
        val stackTrace = thread.stackTrace
        // A null stack trace, or one with no matching frame, yields false.
        if (stackTrace != null) {
            val iterator = stackTrace.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    break
                }
                val next = iterator.next()
                // A codeless or suggested-events frame counts only outside click or touch methods:
                // such a frame in "onClick" falls through to the next frame, while one in any
                // other method returns true.
                if (isFacebookStackElement(next)) {
                    if (!next.className.startsWith("com.facebook.appevents.codeless", false)) {
                        if (!next.className.startsWith("com.facebook.appevents.suggestedevents", false)) {
                            return true
                        }
                    }
                    if (!next.methodName.startsWith("onClick", false)) {
                        if (!next.methodName.startsWith("onItemClick", false)) {
                            if (!next.methodName.startsWith("onTouch", false)) {
                                return true
                            }
                        }
                    }
                    continue
                }
            }
        }
        return false
    }

    public fun readJsonFile(filename: String?): JSONObject? {
        val instrumentCacheDir = getInstrumentCacheDir()
        if (instrumentCacheDir != null && filename != null) {
            val file = File(instrumentCacheDir, filename)
            try {
                // Any failure, such as a missing file or invalid JSON, deletes the file and
                // returns null, so the same bad file is not read again.
                return JSONObject(AppSettings.readStream(FileInputStream(file)))
            } catch (e: Exception) {
                deleteInstrumentFile(filename)
                return null
            }
        }
        return null
    }

    public fun postInstrumentReports(filenamePrefix: String?, reports: JSONArray, callback: GraphRequest.Callback?) {
        // An empty array sends no request and never invokes the callback.
        if (reports.length() == 0) {
            return
        }
        val eventsJSONString = JSONObject()
        try {
            // The whole reports array is stored as one string value under the prefix key.
            eventsJSONString.put(filenamePrefix, reports.toString())

            val sharedParams = AppSettings.sharedParams()
            if (sharedParams != null) {
                // Shared parameters are added after the reports, so a shared key equal to the
                // prefix replaces the report string.
                val it = sharedParams.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    eventsJSONString.put(key, sharedParams.get(key))
                }
            }
        } catch (e: JSONException) {
            // A JSON error drops the post without calling the callback.
            return
        }
        // Posts with no access token argument to "<application id>/instruments"; executeAsync
        // returns at once and the result reaches only the callback.
        val requestPostRequest = GraphRequest.newPostRequest(
            null,
            String.format("%s/instruments", Config.getApplicationId()),
            eventsJSONString,
            callback,
        )
        requestPostRequest.executeAsync()
    }

    /**
     * Null gives 0; other values are truncated toward zero, so 2.9 gives 2 and -2.9 gives -2.
     */
    public fun toLongSafe(d: Double?): Long = d?.toLong() ?: 0L

    /**
     * Only 1, 2 and 3 have names; any other value, including 0 and negatives, gives "Invalid".
     */
    public fun overflowModeName(mode: Int): String {
        val str: String
        if (intsEqual(mode, 1)) {
            str = "Clip"
        } else if (intsEqual(mode, 2)) {
            str = "Ellipsis"
        } else if (intsEqual(mode, 3)) {
            str = "Visible"
        } else {
            str = "Invalid"
        }
        return str
    }

    public fun writeInstrumentFile(filename: String?, data: String?) {
        val instrumentCacheDir = getInstrumentCacheDir()
        // Replaces any existing file with the UTF-8 bytes of data. use closes the stream after
        // writing, and any I/O failure is swallowed without a trace.
        if (instrumentCacheDir != null && filename != null && data != null) {
            val file = File(instrumentCacheDir, filename)
            try {
                val fileOutputStream = FileOutputStream(file)
                val bytes = data.toByteArray(Charsets.UTF_8)
                fileOutputStream.use { it.write(bytes) }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A fixed identifier for the flag.
     */
    override fun getId(): String {
        return "card_balance_interest_accrual"
    }

    /**
     * The flag always starts off.
     */
    override fun createInitialState(): FlagState {
        return BooleanFlag(false)
    }

    /**
     * Leaves the window unchanged.
     */
    override fun configureWindow(window: Window) {
    }
}
