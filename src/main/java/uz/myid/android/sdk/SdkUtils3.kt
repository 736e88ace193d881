/*
 * Gathers unrelated helpers in one class: instance members reduce title states, toggle view
 * visibility and expose fixed id and item values, while the companion offers static utilities.
 * Those utilities read bounded system properties, copy collections into arrays, hash signing
 * certificates, walk fragment hosts, build a default card filter and pass coroutine exceptions to
 * the thread's handler. reportAnalysisFeatures holds the only shared state: gated by debugLogging,
 * it fills the Callbacks2 feature map once, writes matches to preferences and may send one record.
 * getIntSystemProperty delegates to getLongSystemProperty.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import android.view.View
import androidx.fragment.app.Fragment
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.KSerializer
import org.json.JSONArray
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.card.ActiveCardFilter
import uz.gallenex.common.card.manager.filter.card.BrandCardFilter
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.card.CardFilters
import uz.gallenex.common.card.manager.filter.card.CurrencyCardFilter
import uz.gallenex.common.card.manager.filter.card.NotInstallmentCardFilter

class SdkUtils3 : IdentifiedItem3, ViewStateListener, Reducer {
    override val id: String
        get() = "enable_astrasend_receiving"

    /**
     * Both casts throw ClassCastException for other types; on success a new TitleState with the
     * same title is returned, so the action never changes the result.
     */
    override fun reduce(state: Any, action: Any): Any {
        state as TitleState
        action as MarkerInterface2
        return TitleState(
            title = state.title
        )
    }

    companion object {

        /**
         * False by default, which makes reportAnalysisFeatures return without reading frames,
         * writing preferences or sending anything.
         */
        @JvmField
        var debugLogging: Boolean = false

        /**
         * Returned by toObjectArray for empty collections; with zero length, sharing one instance
         * exposes no writable slots.
         */
        @JvmField
        val EMPTY_ARRAY = arrayOfNulls<Any>(0)

        @JvmStatic
        fun createSerializer(name: String, primitiveSerializer: KSerializer<*>): InlineSerialDescriptor {
            return InlineSerialDescriptor(name, WrappedSerializer(primitiveSerializer))
        }

        /**
         * Returns the same modifier object only when alpha is exactly 1f; any other value, even
         * 0.999f, goes through the graphics call.
         */
        @JvmStatic
        fun applyAlpha(modifier: androidx.compose.ui.d, alpha: Float): androidx.compose.ui.d =
            if (alpha != 1f) androidx.compose.ui.graphics.a.b(modifier, 0f, 0f, alpha, 0f, 0f, null, true, 126971)
            else modifier

        /**
         * A card passes only if it is active, not an installment card, accepted by the reversed
         * MASTER_CARD brand filter and held in UZS, since all four filters are joined with and.
         */
        @JvmStatic
        fun createDefaultCardFilter(): CardFilter {
            return CardFilters.and(
                first = ActiveCardFilter(),
                second = NotInstallmentCardFilter)
                .and(CardFilters.reverse(BrandCardFilter(CardScheme.MASTER_CARD)))
                .and(CurrencyCardFilter(BuilderUtils.singleList(Currency.UZS)))
        }

        @JvmStatic
        fun areIntsEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun reportAnalysisFeatures(throwable: Throwable?) {

            if (debugLogging && throwable != null) {
                val features: MutableSet<String> = HashSet()
                var feature: Callbacks2.Feature
                for (element in throwable.stackTrace) {
                    val className = element.className
                    // The map lives in Callbacks2 and is filled under a lock on
                    // Callbacks2.instance only while empty, so the first frame of the first call
                    // populates it and later lookups reuse it.
                    val featureMap: MutableMap<Callbacks2.Feature, Array<String>> = synchronized(Callbacks2.instance) {
                        val map: MutableMap<Callbacks2.Feature, Array<String>> = Callbacks2.featureMap
                        if (map.isEmpty()) {
                            map[Callbacks2.Feature.AAM] = arrayOf("com.facebook.appevents.aam.")
                            map[Callbacks2.Feature.CodelessEvents] =
                                arrayOf("com.facebook.appevents.codeless.")
                            map[Callbacks2.Feature.CloudBridge] = arrayOf("com.facebook.appevents.cloudbridge.")
                            map[Callbacks2.Feature.ErrorReport] =
                                arrayOf("com.facebook.internal.instrument.errorreport.")
                            map[Callbacks2.Feature.AnrReport] = arrayOf("com.facebook.internal.instrument.anrreport.")
                            map[Callbacks2.Feature.PrivacyProtection] = arrayOf("com.facebook.appevents.ml.")
                            map[Callbacks2.Feature.SuggestedEvents] = arrayOf("com.facebook.appevents.suggestedevents.")
                            map[Callbacks2.Feature.RestrictiveDataFiltering] =
                                arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                            map[Callbacks2.Feature.IntelligentIntegrity] =
                                arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                            map[Callbacks2.Feature.EventDeactivation] = arrayOf("com.facebook.appevents.eventdeactivation.")
                            map[Callbacks2.Feature.OnDeviceEventProcessing] =
                                arrayOf("com.facebook.appevents.ondeviceprocessing.")
                            map[Callbacks2.Feature.IapLogging] = arrayOf("com.facebook.appevents.iap.")
                            map[Callbacks2.Feature.Monitoring] = arrayOf("com.facebook.internal.logging.monitor")
                        }
                        map
                    }
                    // The first feature with a package prefix matching the frame's class wins.
                    feature = Callbacks2.Feature.Unknown
                    // A class matching no prefix leaves feature as Unknown and the frame is
                    // skipped; the labelled break exits both loops.
                    search@ for ((key, prefixes) in featureMap) {
                        var index = 0
                        val length = prefixes.size
                        while (index < length) {
                            val prefix = prefixes[index]
                            if (StringUtils.startsWith(
                                    className,
                                    prefix,
                                    false
                                )
                            ) {
                                feature = key
                                break@search
                            } else {
                                ++index
                            }
                        }
                    }
                    // Writes the key with a fixed value for every matched frame, even when an
                    // earlier frame matched the same feature.
                    if (feature != Callbacks2.Feature.Unknown) {
                        Config.context()
                            .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0)
                            .edit()
                            .putString(feature.toKey(), "16.0.0")
                            .apply()
                        features.add(feature.toString())
                    }
                }

                // Sends only when AnalysisGate allows it and some feature matched; the timestamp
                // in seconds also names the file, so 12345 seconds gives analysis_log_12345.json.
                if (AnalysisGate.isEnabled() && !features.isEmpty()) {
                    val array: JSONArray = JSONArray(features)
                    val data: InstrumentData = InstrumentData()
                    data.type = InstrumentData.Type.Analysis
                    val timestamp: Long = System.currentTimeMillis() / 1000L
                    data.timestamp = timestamp
                    data.features = array
                    data.fileName = java.lang.StringBuffer("analysis_log_").append(timestamp.toString())
                        .append(".json")
                        .toString()
                    data.send()
                    return
                }
            }
        }

        @JvmStatic
        fun getSigningCertificateHash(context: Context): String {
            return try {
                val signatures: Array<Signature>? =
                    context.packageManager.getPackageInfo(context.packageName, 64).signatures
                val builder: java.lang.StringBuilder = java.lang.StringBuilder()
                val digest: MessageDigest = MessageDigest.getInstance("SHA1")

                for (signature in signatures!!) {
                    digest.update(signature.toByteArray())
                    builder.append(Base64.encodeToString(digest.digest(), 0))
                    builder.append(":")
                }

                if (builder.length > 0) {
                    builder.setLength(builder.length - 1)
                }

                builder.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            } catch (e: NoSuchAlgorithmException) {
                ""
            }
        }

        @JvmStatic
        fun collectFragmentHosts(fragment: Fragment): ArrayList<BaseComponent> {

            val result = ArrayList<BaseComponent>()
            val walker = FragmentHostWalker()

            walker.parent = fragment.parentFragment
            walker.activity = fragment.activity
            walker.application = walker.activity?.application

            while (walker.hasNext()) {
                val component = walker.next()
                if (component !is BaseComponent) continue
                result.add(component)
            }

            return result
        }

        @JvmStatic
        fun requireSegment(value: Any?): Segment {

            if (isSentinel(value)) throw IllegalStateException("Does not contain segment")
            return value as Segment
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {

            for (handler in AmirsoyWalkingTicketStore4.handlers) {
                try {
                    handler.handleException(context, exception)
                } catch (e: Throwable) {
                    val reported = if (exception === e) exception else {
                        val wrapped = java.lang.RuntimeException("Exception while trying to handle coroutine exception", e)
                        StandardExceptionOverrider.addSuppressedException(wrapped, exception)
                        wrapped
                    }

                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }

            try {
                // Attaches the coroutine context as a suppressed CoroutineContextException so that
                // the final report below carries it.
                StandardExceptionOverrider.addSuppressedException(exception, CoroutineContextException(context))
            } catch (e: Throwable) {
                // Attaching the coroutine context is best effort only.
            }

            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        @JvmStatic
        fun isSentinel(value: Any?) = (value === AmountFormatter2.sentinel)

        @JvmStatic
        fun createListSaver(save: (Any?, Any) -> Any?, restore: (Any?) -> Any?): ListSaver {

            return ListSaver(SaverAdapter(save), restore)
        }

        @JvmStatic
        fun getLongSystemProperty(defaultValue: Long, minValue: Long, maxValue: Long, propertyName: String): Long {

            var result = defaultValue
            val value: String? = try {
                System.getProperty(propertyName)
            } catch (e: SecurityException) {
                null
            }

            if (value != null) {
                val parsed: Long = value.toLongOrNull()
                    ?: throw IllegalStateException("System property '$propertyName' has unrecognized value '$value'")
                result = parsed
                if (minValue > result || result > maxValue) {
                    throw IllegalStateException(
                        "System property '$propertyName' should be in range $minValue..$maxValue, but is '$result'"
                    )
                }
            }

            return result
        }

        @JvmStatic
        fun getIntSystemProperty(prop: String, defaultVal: Int, minVal: Int = 1, maxVal: Int = Int.MAX_VALUE): Int {
            return getLongSystemProperty(defaultVal.toLong(), minVal.toLong(), maxVal.toLong(), prop).toInt()
        }

        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size: Int = collection.size
            if (size == 0) {
                return EMPTY_ARRAY
            }
            val iterator: Iterator<*> = collection.iterator()
            if (!iterator.hasNext()) {
                return EMPTY_ARRAY
            } else {
                var result: Array<Any?> = arrayOfNulls(size)
                var count: Int = 0
                var newSize: Int
                while (true) {
                    result[count] = iterator.next()
                    ++count
                    if (count >= result.size) {
                        if (!iterator.hasNext()) {
                            break
                        }

                        // The collection yielded more than its size: grow by half.
                        newSize = (count * 3 + 1) ushr 1
                        // With count 4 the new size is (12 + 1) ushr 1 = 6. ushr reads the product
                        // as unsigned, so newSize fails to grow only when the product exceeds 32
                        // bits; then the cap is used, or OutOfMemoryError is thrown once count has
                        // reached it.
                        if (newSize <= count) {
                            if (count >= 2147483645) {
                                throw OutOfMemoryError()
                            }

                            newSize = 2147483645
                        }

                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        return Arrays.copyOf(result, count)
                    }
                }

                return result
            }
        }

        @JvmStatic
        fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            var result: Array<Any?> = array
            val size: Int = collection.size
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null as Any?
                }

                return array
            }
            val iterator: Iterator<*> = collection.iterator()
            if (!iterator.hasNext()) {
                if (array.size > 0) {
                    array[0] = null as Any?
                }

                return array
            } else {
                var target: Array<Any?>
                if (size <= array.size) {
                    target = array
                } else {
                    // Reflection keeps the element type, so a String array argument yields a
                    // String array.
                    val created: Any =
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size)
                    @Suppress("UNCHECKED_CAST")
                    target = created as Array<Any?>
                }

                var count: Int = 0
                var newSize: Int

                while (true) {
                    target[count] = iterator.next()
                    ++count
                    if (count >= target.size) {
                        if (!iterator.hasNext()) {
                            result = target
                            break
                        }

                        // The collection yielded more than its size: grow by half.
                        newSize = (count * 3 + 1) ushr 1
                        // Same growth rule and cap as toObjectArray.
                        if (newSize <= count) {
                            if (count >= 2147483645) {
                                throw OutOfMemoryError()
                            }

                            newSize = 2147483645
                        }

                        target = Arrays.copyOf(target, newSize)
                    } else if (!iterator.hasNext()) {
                        if (target === array) {
                            // Null-terminate the caller's array after the last element.
                            array[count] = null as Any?
                            result = array
                        } else {
                            // A created or grown array is trimmed to exactly count elements.
                            result = Arrays.copyOf(target, count)
                        }

                        return result
                    }
                }

                return result
            }
        }

        /**
         * Two distinct instances; the class has no instance fields, so both behave identically.
         */
        @JvmField
        val instance = SdkUtils3()

        @JvmField
        val alternateInstance = SdkUtils3()
    }

    /**
     * Each element is cast to View, so an element that is not a View throws ClassCastException
     * after earlier views have already changed; setViewsGone follows the same rule.
     */
    override fun setViewsVisible(state: StateEntry) {
        (state.views as Iterable<*>).forEach {
            it as View
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Creates a new BooleanFlag(false) on every read instead of caching one.
     */
    override val item: IOnClickListener<*>
        get() = BooleanFlag(false)

    /**
     * GONE also removes the views from layout, unlike INVISIBLE.
     */
    override fun setViewsGone(state: StateEntry) {
        (state.views as Iterable<*>).forEach {
            it as View
            it.visibility = View.GONE
        }
    }
}
