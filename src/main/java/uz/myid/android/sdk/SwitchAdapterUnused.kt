/*
 * One class stands for several unrelated callbacks, and its kind field chooses the behaviour only
 * in create and map; every other method ignores it. It can compare list rows, turn crash reports
 * into bytes, build text-handle ranges, make an AES-CMAC object, read the installer's name, switch
 * a config flag, create fragments and apply a colour transfer curve. No state is shared between
 * the methods beyond kind, and no method needs to be called before another.
 */
package uz.myid.android.sdk

import android.content.Context
import android.text.Editable

import com.quatalin.hce.internal.callback.ObjectCallback
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.util.concurrent.ScheduledExecutorService

import uz.gallenex.feature.astrasend.flow.api.args.AstraSendFlowArg
import uz.gallenex.feature.astrasend.flow.api.args.AstraSendRootScreen
import uz.gallenex.feature.payments.search.args.PaymentSearchArgs
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment2

// Cases of the R8-merged SwitchAdapter that no file constructs (other versions' screens); kept whole, out of the build.
class SwitchAdapterUnused(
    @JvmField val kind: Int
) : ServiceFactory, ContentEquality, OutcomeBuilder, FragmentCreator,
    ObjectCallback<Any?>, VersionSource.Extractor,
    TextInputLayout.LengthCounter,
    PrimitiveSource.Constructor, StateChange.Listener,
    Transformer<CrashlyticsReport, ByteArray>, Continuation<Any?, Any>,
    TransferFunction {
    /**
     * The comparison is left entirely to the old item, so its hasSameContent decides whether the
     * row must be rebound.
     */
    override fun areContentsEqual(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem.hasSameContent(newItem)

    /**
     * The report goes to JSON text through ReportSender's transform and is then encoded as UTF-8
     * bytes, which is the form the transport's Transformer hands on.
     */
    override fun apply(input: CrashlyticsReport): ByteArray {
        return ReportSender.transform.reportToJson(input).toByteArray(Charset.forName("UTF-8"))
    }

    /**
     * The range runs from the anchor at the layout info's start offset to the one at its end
     * offset, and the third argument records whether the handles are crossed. RangeAdjustments
     * then has the last word on the range.
     */
    override fun buildOutcome(layout: HandleLayout): HandleRange {
        val info = layout.info
        val start = info.anchorAt(info.startOffset)
        val end = info.anchorAt(info.endOffset)
        val range = HandleRange(start, end, layout.crossStatus == CrossStatus.CROSSED)
        return RangeAdjustments.adjust(range, layout)
    }

    /**
     * The cast of key fails with ClassCastException, not GeneralSecurityException, when it is not
     * an AesCmacKey. A status that is not compatible throws after the MAC is built, so that MAC is
     * never returned.
     */
    @Throws(GeneralSecurityException::class)
    override fun createAesCmac(key: CryptoKey): Any {
        val fipsStatus = AesCmacMac.fipsStatus
        key as AesCmacKey
        val mac = AesCmacMac()
        if (!fipsStatus.isCompatible()) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        return mac
    }

    override fun countLength(editable: Editable?): Int = TextInputLayout.b(editable)

    /**
     * Kind 0 returns the executor that ExecutorsRegistrar holds. Any other kind needs a
     * ScopedServiceContainer, and the cast fails otherwise.
     */
    override fun create(container: ServiceContainer): Any {
        return when (kind) {
            0 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> FirebaseSessionsRegistrar.e(container as ScopedServiceContainer)
        }
    }

    /**
     * When the package manager knows no installer for this package, the name is null and no
     * further call is made.
     */
    override fun getInstallerSource(context: Context): String {
        val s = context.packageManager.getInstallerPackageName(context.packageName)
        return if (s != null) FirebaseCommonRegistrar.a(s) else ""
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            Config.activated = true
        } else Config.instance
    }

    override fun then(task: Task<Any?>): Any {
        val results = TaskResults.instance
        return -1
    }

    /**
     * obj must be the fragment manager type, or the cast throws. Kind 15 gives payment search with
     * null args, 16 gives the AstraSend flow opened on its Receiving screen, 19 gives
     * RetailScreenFragment, and any other kind gives PassportFieldFragment2.
     */
    override fun map(obj: Any?): Any {
        val fragmentManager = obj as androidx.fragment.app.h
        return when (kind) {
            15 -> {
                val flags = PaymentSearchFragment.NO_FLAGS
                val navArgs = PaymentSearchArgs(null)
                val fragment: ArgsFragment = PaymentSearchFragment()
                fragment.setArgs(navArgs)
                fragment
            }
            16 -> {
                val flags = AstraSendFlowFragment.NO_FLAGS
                val arg = AstraSendFlowArg(AstraSendRootScreen.Receiving)
                val fragment: FlowFragment = AstraSendFlowFragment()
                fragment.setFlowArg(arg)
                fragment
            }
            19 -> RetailScreenFragment()
            else -> PassportFieldFragment2()
        }
    }

    // Piecewise sRGB-style curve, applied to the magnitude and mirrored for negative input
    override fun toLinear(v: Double): Double {
        // Worked case for v = -0.5: absV is 0.5, which is above the threshold, so pow gives about
        // 0.7492, minus 0.0521 is 0.6970, and divided by 0.9479 that is about 0.7354. copySign
        // then returns -0.7354. For v = 0.001 the value stays under the threshold and is only
        // divided, which gives about 0.0129.
        val primaries = ColorSpaces2.primaries
        var absV = if (v < 0.0) -v else v
        val divisor: Double
        if (absV >= 0.0031308049535603718) {
            absV = Math.pow(absV, 0.4166666666666667) - 0.05213270142180095
            divisor = 0.9478672985781991
        } else {
            divisor = 0.07739938080495357
        }
        return Math.copySign(absV / divisor, v)
    }
}
