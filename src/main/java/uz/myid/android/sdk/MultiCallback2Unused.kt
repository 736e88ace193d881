/*
 * Picks one behaviour per interface method from the `type` fixed at construction, and keeps no
 * other state. `map` returns a fragment chosen by `type`. `parseKey` checks a serialized AES-CMAC
 * key record and builds a key object from it, turning parse and argument errors into
 * `GeneralSecurityException`. `onEnabledChanged` acts only when enabled: it registers report
 * feature checks, schedules a guarded background task, or collects stored error reports and sends
 * at most 1000 of them.
 */
package uz.myid.android.sdk

import com.quatalin.hce.internal.callback.ObjectCallback
import java.io.File
import java.security.GeneralSecurityException
import org.json.JSONArray
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayFlowArg
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayRootScreen

// Cases of the R8-merged MultiCallback2 that no file constructs (other versions' screens); kept whole, out of the build.
class MultiCallback2Unused(@JvmField val type: Int) : KeyParser, DoubleMapper, EnabledState.Listener, ObjectCallback, Callbacks2.ActionCallback, FeatureToggle.Callback, ValueMapper {
    override fun identity(d: Double): Double {
        return d
    }

    override fun map(input: Any?): Any {
        // Types 11, 12, 14 and 15 each return their own fragment, and every other type, 13
        // included, falls through to `FaceFragment`.
        return when (type) {
            11 -> {
                val arg = AsiaPayFlowArg(AsiaPayRootScreen.TransferToRussiaScreen(null))
                val fragment: ArgsFragment = AsiaPayFlowFragment()
                // The argument is set before the fragment is returned, so the caller receives a
                // fragment already bound to the transfer screen argument.
                fragment.setArgs(arg)
                fragment
            }
            12 -> {
                NoOperationsFragment()
            }
            14 -> {
                PhoneDocumentFragment()
            }
            15 -> {
                PhotoFragment()
            }
            else -> {
                FaceFragment()
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(zm: SerializedForm): CryptoKey {
        val record = zm as ProtoKeyRecord
        // This check runs before the `try`, so a wrong type URL leaves as
        // `IllegalArgumentException` and is not wrapped as `GeneralSecurityException` like the
        // errors below.
        if (record.typeUrl != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
        }
        try {
            // The record's value is parsed with an empty registry, and a malformed payload
            // surfaces as `InvalidProtoException`, which the catch turns into
            // `GeneralSecurityException`.
            val keyProto = AesCmacKeyProto.parse(record.value, ProtoRegistry.empty())

            if (keyProto.version() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }

            val paramsBuilder = AesCmacParams.Builder()
            paramsBuilder.keySize = null
            paramsBuilder.tagSize = null
            paramsBuilder.variant = AesCmacParams.Variant.DEFAULT
            // The key size comes from the key's byte length, the tag size from the stored params
            // and the variant from the record's prefix type. Any `IllegalArgumentException` the
            // builder throws for these values is rethrown as `GeneralSecurityException`.
            paramsBuilder.setKeySize(keyProto.keyValue().size())
            paramsBuilder.setTagSize(keyProto.params().tagSize())
            paramsBuilder.variant = AesCmacSerializer.variantFor(record.prefixType)
            val params = paramsBuilder.build()

            val keyBuilder = AesCmacSecret.Builder()
            keyBuilder.keyBytes = null
            keyBuilder.idRequirement = null
            keyBuilder.parameters = params
            val bytes = keyProto.keyValue().toBytes()
            keyBuilder.keyBytes = SecretKeyBytes(ImmutableBytes.copyOf(bytes), 1)
            // The record's id requirement is copied onto the key, so the built key carries the
            // same id as the record it came from.
            keyBuilder.idRequirement = record.idRequirement
            return keyBuilder.build()
        } catch (e: InvalidProtoException) {
            throw GeneralSecurityException("Parsing AesCmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing AesCmacKey failed")
        }
    }

    override fun onResponse(response: Any?) {
    }

    override fun onEnabledChanged(isEnabled: Boolean) {
        when (type) {
            5 -> {
                // Type 5 registers the three feature checks only when the toggle turns on and auto
                // logging is enabled.
                if (isEnabled && SdkConfig.isAutoLogEnabled()) {
                    Callbacks2.checkFeature(SharedCallback(3), Callbacks2.Feature.CrashReport)
                    Callbacks2.checkFeature(MultiCallback2(7), Callbacks2.Feature.ErrorReport)
                    Callbacks2.checkFeature(DispatchCallback(3), Callbacks2.Feature.AnrReport)
                }
            }
            6 -> {
                if (isEnabled) {
                    // Scheduling is skipped while `CrashShield` marks `FeatureTasks` as crashing,
                    // and any throwable from scheduling goes to `CrashShield` instead of the
                    // caller.
                    if (!CrashShield.isObjectCrashing(FeatureTasks::class.java)) {
                        try {
                            SdkRuntime.runInBackground(BackgroundTask(2))
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(FeatureTasks::class.java, e)
                        }
                    }
                }
            }
            else -> {
                // For all other types, turning the toggle off does nothing.
                if (!isEnabled) return

                if (SdkConfig.isAutoLogEnabled() && !SdkRuntime.isRestricted()) {
                    val reportDir = AppUtils.reportDir()
                    // A missing report directory gives an empty list, yet `sendReports` is still
                    // called below, with an empty array.
                    val files: Array<File> = if (reportDir == null) {
                        arrayOf()
                    } else {
                        reportDir.listFiles(ReportFileFilter(1))
                    }
                    // Keep only stored reports that have both a message and a timestamp
                    val list = ArrayList<ErrorReport>()
                    for (file in files) {
                        val report = ErrorReport()
                        val name = file.name
                        report.filename = name
                        // A file whose JSON cannot be read keeps a null message, so the filter
                        // below drops it.
                        val json = AppUtils.readFile(name)
                        if (json != null) {
                            // `optLong` with a default of 0 always yields a timestamp once the
                            // JSON is read, so in practice a report is kept or dropped by its
                            // error message.
                            report.timestamp = json.optLong("timestamp", 0L)
                            report.errorMessage = json.optString("error_message", null)
                        }
                        if (report.errorMessage != null && report.timestamp != null) {
                            list.add(report)
                        }
                    }
                    // Sorting happens before the cap, so the comparator decides which reports fall
                    // within the first 1000.
                    list.sortWith(ReportComparator(1))
                    val array = JSONArray()
                    var i = 0
                    // With 1500 valid reports, only the first 1000 after sorting go into the
                    // array, but `ReportsSentCallback` still receives the full list of 1500.
                    while (i < list.size && i < 1000) {
                        array.put(list[i])
                        i++
                    }
                    AppUtils.sendReports("error_reports", array, ReportsSentCallback(list))
                }
            }
        }
    }

}
