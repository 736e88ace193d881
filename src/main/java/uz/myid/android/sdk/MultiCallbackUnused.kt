/*
 * Each overridden method branches on `kind`, fixed at construction, and behaves differently for
 * each kind. `mergeBounds` moves one edge of the last merged bounds. `onEnabledChanged` installs a
 * process-wide uncaught exception handler and uploads stored crash reports in a batch. `map`
 * returns a fragment. `parseKey` parses one of three key types. `then` completes at once. The
 * enable path changes static state shared across the process: the `GE0.c` handler, the thread's
 * default uncaught exception handler and the enabled flags of `CrashMonitor`, `CrashShieldState`
 * and `CrashGuard`.
 */
package uz.myid.android.sdk

import android.util.Log
import com.facebook.GraphRequest
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import org.json.JSONException
import org.json.JSONObject
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayFlowArg
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayRootScreen
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment

// Cases of the R8-merged MultiCallback that no file constructs (other versions' screens); kept whole, out of the build.
/** Shared implementation of several callbacks; [kind] selects what each of them does. */
class MultiCallbackUnused(val kind: Int) :
    BoundsMerger,
    FeatureToggles.ActionCallback,
    ChangeListener,
    ResultListener,
    SuccessContinuation<com.google.firebase.remoteconfig.internal.c.a, Void?>,
    ValueMapper {

    /**
     * With no previous bounds, the state is merged with `Empty`. Otherwise only the edge named by
     * `isStartEdge` is resolved again, and the other edge is kept.
     */
    override fun mergeBounds(state: BoundsState): MergedBounds {
        var lastBounds = state.lastBounds
        if (lastBounds == null) {
            lastBounds = BoundsUtils.mergeWith(state, BoundsMerger.Empty)
        } else {
            val range = state.range
            val isStartEdge = state.isStartEdge
            var previousEdge: MergedBounds.Edge = lastBounds.end
            var startEdge: MergedBounds.Edge = lastBounds.start
            val resolvedEdge: MergedBounds.Edge
            val endEdge: MergedBounds.Edge
            // When the start edge moves, `previousEdge` is switched to the old start, so the check
            // below compares the resolved edge with the edge that actually moved.
            if (isStartEdge) {
                resolvedEdge = BoundsUtils.resolveEdge(state, range, startEdge)
                endEdge = previousEdge
                previousEdge = startEdge
                startEdge = resolvedEdge
            } else {
                resolvedEdge = BoundsUtils.resolveEdge(state, range, previousEdge)
                endEdge = resolvedEdge
            }

            // Only rebuild the bounds when the moved edge actually changed.
            if (resolvedEdge != previousEdge) {
                // For example, a COLLAPSED clip with start offset 40 and end offset 10 counts as
                // crossed, and a CROSSED clip always does.
                val crossed = state.clipState() === ClipState.CROSSED
                    || (state.clipState() === ClipState.COLLAPSED && startEdge.offset > endEdge.offset)
                lastBounds = BoundsUtils.normalize(MergedBounds(startEdge, endEdge, crossed), state)
            }
        }
        return lastBounds
    }

    override fun onChanged(event: BoundsEvent?) {
        // Nothing to do.
    }

    override fun onEnabledChanged(enabled: Boolean) {
        when (kind) {
            // Kind 2 starts `CrashMonitor` only on enable and only while `CrashGuard` does not
            // mark it as crashing; any throwable is reported instead of thrown.
            2 -> if (enabled) {
                if (!CrashGuard.isCrashing(CrashMonitor::class.java)) {
                    try {
                        CrashMonitor.enabled = true
                        CrashMonitor.start()
                    } catch (e: Throwable) {
                        CrashGuard.report(CrashMonitor::class.java, e)
                    }
                }
            }

            else -> if (enabled) {
                // Holding the lock makes the null check of `GE0.c` and its assignment one step, so
                // enabling twice warns instead of installing a second handler. The new handler is
                // given the previous default handler.
                synchronized(GE0.b_4) {
                    if (SdkSettings.isAutoLogEnabled()) {
                        GE0.a.a()
                    }
                    if (GE0.c != null) {
                        Log.w("uz.myid.android.sdk.GE0", "Already enabled!")
                    } else {
                        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                        val handler = GE0(defaultUncaughtExceptionHandler)
                        GE0.c = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                if (FeatureToggles.isEnabled(FeatureToggles.Toggle.CrashShield)) {
                    CrashShieldState.active = true
                    // Reports are uploaded only when auto logging is on and data use is not
                    // restricted, but `CrashGuard.enabled` below is set in either case.
                    if (SdkSettings.isAutoLogEnabled() && !DataPolicy.isRestricted()) {
                        val reportDir = ReportFiles.getReportDir()
                        val files: Array<File> = if (reportDir == null) {
                            emptyArray()
                        } else {
                            // `listFiles` can return null, and that case is treated the same as a
                            // missing directory.
                            reportDir.listFiles(ReportFileFilter(0)) ?: emptyArray()
                        }
                        val requests = ArrayList<GraphRequest>()
                        for (reportFile in files) {
                            val report = CrashReport.load(reportFile)
                            // Invalid reports are skipped, and each valid one becomes one request
                            // to the path "<app id>/instruments", built by `String.format`.
                            if (report.isValid()) {
                                val payload = JSONObject()
                                try {
                                    payload.put("crash_shield", report.toString())
                                    val tag = GraphRequest.j
                                    val path = String.format("%s/instruments", SdkConfig.getAppId())
                                    requests.add(GraphRequest.c.h(null, path, payload, ReportUploadCallback(report)))
                                } catch (e: JSONException) {
                                    // A report that cannot be serialized is skipped.
                                }
                            }
                        }
                        // A batch is validated and run on the SDK executor only when at least one
                        // request was built.
                        if (requests.isNotEmpty()) {
                            val batch = RequestBatch(requests)
                            val tag = GraphRequest.j
                            Checks.validate(batch)
                            RequestBatchTask(batch).executeOnExecutor(SdkConfig.getExecutor())
                        }
                    }
                    CrashGuard.enabled = true
                }
                // With ThreadCheck on, the mode is only read into a local, and nothing else is
                // done.
                if (FeatureToggles.isEnabled(FeatureToggles.Toggle.ThreadCheck)) {
                    val threadCheckMode = ThreadChecker.mode
                }
            }
        }
    }

    override fun map(o: Any?): Any {
        val host = o as androidx.fragment.app.h
        when (kind) {
            12 -> {
                val arg = AsiaPayFlowArg(AsiaPayRootScreen.HistoryScreen)
                val f = AsiaPayFlowFragment()
                f.setArgs(arg)
                return f
            }
            15 -> return ComposeHostFragment()
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(input: KeyTemplateData): AesEaxKeyHolder {
        // Kind 4 parses an AES-EAX key, kind 5 an AES-GCM-SIV key, and every other kind an
        // XChaCha20-Poly1305 key.
        val keyData = input as jQ3
        when (kind) {
            4 -> {
                val serialization = ai.a_4
                // The type URL check sits outside the `try`, and only `be2` is caught, so a wrong
                // URL leaves as `IllegalArgumentException`.
                if (!keyData.a.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesEaxParameters.parseParameters"
                    )
                }
                try {
                    val protoKey =
                        AesEaxKeyProto.parse(
                            keyData.c,
                            Xl1.a()
                        )
                    if (protoKey.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val keySize = protoKey.getKeyValue().size()
                    // A 20-byte key fails here with `InvalidAlgorithmParameterException`, a
                    // `GeneralSecurityException` subclass that the `be2` catch does not rewrap.
                    if (keySize != 16 && keySize != 24 && keySize != 32) {
                        val errmsg =
                            "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported"
                        throw InvalidAlgorithmParameterException(
                            errmsg.format(keySize)
                        )
                    }
                    val ivSize = protoKey.getParams().getIvSize()
                    // Only 12- or 16-byte IVs pass, so a 24-byte IV is rejected with
                    // `GeneralSecurityException`.
                    if (ivSize != 12 && ivSize != 16) {
                        val errmsg =
                            "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes"
                        throw GeneralSecurityException(errmsg.format(ivSize))
                    }
                    val variant: Yh.a = ai.a(keyData.e)
                    val parameters = Yh(keySize, ivSize, 16, variant)
                    val builder = Uh.a()
                    builder.b = null
                    builder.c = null
                    builder.a_4 = parameters
                    val secret = v10.a(protoKey.getKeyValue().toByteArray())
                    builder.b = KeyBytes(secret, 1)
                    builder.c = keyData.f
                    return builder.a()
                } catch (e: be2) {
                    throw GeneralSecurityException("Parsing AesEaxcKey failed")
                }
            }
            5 -> {
                val serialization = oi.a_4
                if (!keyData.a.equals(
                        "type.googleapis.com/google.crypto.tink.AesGcmSivKey"
                    )
                ) {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesGcmSivParameters.parseParameters"
                    )
                }
                try {
                    val protoKey =
                        AesGcmSivKeyProto.parse(
                            keyData.c,
                            Xl1.a()
                        )
                    if (protoKey.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val keySize = protoKey.getKeyValue().size()
                    // AES-GCM-SIV accepts only 16- or 32-byte keys, so a 24-byte key that the EAX
                    // branch would take is rejected here.
                    if (keySize != 16 &&
                        keySize != 32
                    ) {
                        val errmsg =
                            "Invalid key size %d; only 16-byte and 32-byte AES keys are supported"
                        throw InvalidAlgorithmParameterException(
                            errmsg.format(keySize)
                        )
                    }
                    val variant: ni.a = oi.a(keyData.e)
                    val parameters = ni(keySize, variant)
                    val builder = ji.a()
                    builder.b = null
                    builder.c = null
                    builder.a_4 = parameters
                    val secret = v10.a(protoKey.getKeyValue().toByteArray())
                    builder.b = KeyBytes(secret, 1)
                    builder.c = keyData.f
                    return builder.a()
                } catch (e: be2) {
                    throw GeneralSecurityException("Parsing AesGcmSivKey failed")
                }
            }
            else -> {
                val serialization = hf5.a_4
                if (!keyData.a.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters"
                    )
                }
                try {
                    val protoKey =
                        XChaCha20Poly1305KeyProto.parse(
                            keyData.c, Xl1.a()
                        )
                    // Unlike the AES branches, this branch checks only the version, not the key
                    // size.
                    if (protoKey.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val parameters: gf5.a = hf5.a(keyData.e)
                    return df5.P(
                        parameters,
                        KeyBytes(
                            v10.a(protoKey.getKeyValue().toByteArray()),
                            1
                        ),
                        keyData.f
                    )
                } catch (e: be2) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
        }
    }

    /**
     * The fetched result is ignored, and the returned task is already complete with null.
     */
    override fun then(result: com.google.firebase.remoteconfig.internal.c.a): Task<Void?> {
        return Tasks.forResult(null)
    }
}
