/*
 * Gathers several unrelated callback implementations in one class. onToggle does nothing unless
 * its flag is true. Each of its branches skips its work when CrashGuard already reports the
 * guarded class; otherwise any throwable is caught and reported against that class. The target SDK
 * lookup, HMAC creation and corner-size operator do not depend on mode.
 */
package uz.myid.android.sdk

import android.content.Context
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import java.security.GeneralSecurityException
import java.util.concurrent.TimeUnit

/**
 * [mode] selects the behaviour of [onToggle] and [map]; the other members ignore it.
 */
class DispatchingCallback(
    val mode: Int
) : CallbackListener,
    ActionCallback,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    PrimitiveFactory.Listener,
    ResultListener,
    ValueMapper {

    override fun onToggle(z: Boolean) {
        when (mode) {
            1 -> {
                // Mode 1 registers a PrivacyInitCallback and notifies the listeners. A throw from
                // either step is reported against MiscConstants.
                if (z && !CrashGuard.isReported(MiscConstants::class.java)) {
                    val thrown: Throwable? = try {
                        ListenerRegistry.listeners.add(PrivacyInitCallback())
                        ListenerRegistry.notifyListeners()
                        null
                    } catch (t: Throwable) {
                        t
                    }
                    thrown?.let { t -> CrashGuard.report(MiscConstants::class.java, t) }
                }
            }
            2 -> {
                // Mode 2 enables AppEventFilter and loads its deprecated events, reporting any
                // throw against AppEventFilter.
                if (z && !CrashGuard.isReported(AppEventFilter::class.java)) {
                    val thrown: Throwable? = try {
                        AppEventFilter.enabled = true
                        AppEventFilter.loadDeprecatedEvents()
                        null
                    } catch (t: Throwable) {
                        t
                    }
                    thrown?.let { t -> CrashGuard.report(AppEventFilter::class.java, t) }
                }
            }
            else -> {
                if (z) {
                    // Locking on AnrReporter's class serialises the report check and the isSending
                    // latch across threads.
                    synchronized(AnrReporter::class.java) {
                        if (CrashGuard.isReported(AnrReporter::class.java)) {
                            return
                        }
                        val thrown: Throwable? = try {
                            // getAndSet(true) lets only the first call through. Later calls return
                            // without sending or scheduling, since nothing in this class resets
                            // the flag.
                            if (AnrReporter.isSending.getAndSet(true)) {
                                return
                            }
                            if (AnrSettings.isEnabled()) {
                                AnrReporter.sendAnrReports()
                            }
                            if (!CrashGuard.isReported(AnrScheduler::class.java)) {
                                val scheduleError: Throwable? = try {
                                    // Runs AnrScheduler's task at once and then every 500 ms. A
                                    // scheduling failure is reported against AnrScheduler, not
                                    // AnrReporter.
                                    AnrScheduler.executor.scheduleAtFixedRate(
                                        AnrScheduler.task,
                                        0L,
                                        500L,
                                        TimeUnit.MILLISECONDS
                                    )
                                    null
                                } catch (t: Throwable) {
                                    t
                                }
                                scheduleError?.let { t -> CrashGuard.report(AnrScheduler::class.java, t) }
                            }
                            null
                        } catch (t: Throwable) {
                            t
                        }
                        thrown?.let { t -> CrashGuard.report(AnrReporter::class.java, t) }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when applicationInfo is null.
     */
    override fun getTargetSdkVersion(context: Context): String =
        context.applicationInfo?.targetSdkVersion?.toString() ?: ""

    @Throws(GeneralSecurityException::class)
    override fun createHmacPrimitive(g: AbstractValueDecoder): HmacPrimitive {
        // The cast rejects any other decoder type with a ClassCastException before the FIPS check
        // runs.
        g as HmacKeyMaterial
        val primitive = HmacPrimitive()
        // Throws instead of returning the primitive when the FIPS compatibility check fails.
        if (!HmacPrimitive.fipsCompatibility.isCompatible()) {
            throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
        }
        return primitive
    }

    override fun apply(size: CornerSize): CornerSize = MaskableFrameLayout.a(size)

    override fun map(value: Any?): Any? = when (mode) {
        // Mode 9 yields a new MyHomeCategoriesFragment. Every other mode yields a new
        // SendingCountryFragment, whatever the value.
        9 -> MyHomeCategoriesFragment()
        else -> SendingCountryFragment()
    }
}
