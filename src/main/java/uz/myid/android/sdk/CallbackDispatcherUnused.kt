/*
 * Implements several callback interfaces on one object. Each method casts target to its own type,
 * and attachCompleter, map and onFragmentResult also branch on kind. Completers are stored in an
 * AtomicReference or handed to a task on a fetch callback's executor. Scan events are posted to
 * the UI thread, the mapper builds a screen fragment from its arguments, and fragment results are
 * forwarded or checked for a second-device result. The map listeners update camera state or route
 * info-window closes. Calling a method whose cast does not fit the target throws
 * ClassCastException.
 */
package uz.myid.android.sdk

import android.os.Bundle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import java.util.concurrent.atomic.AtomicReference
import uz.gallenex.feature.base.select.option.api.args.SelectOptionArgs
import uz.gallenex.feature.base.transfer.confirmation.api.args.TransferConfirmationArgs
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.terms.args.InstallmentTermsArgs
import uz.gallenex.feature.myhome.create.payment.args.MyHomeCreatePaymentArgs
import uz.gallenex.feature.picker.date.args.DatePickerArgs
import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs
import uz.gallenex.feature.transactions.main.flow.analytics.TransactionFlowEntryPoint
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.auth.fragments.seconddevice.NotClientSecondDeviceFragmentResult
import uz.gallenex.retail.ui.identification.screen.photo.FaceVerificationViewModel
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment

// Cases of the R8-merged CallbackDispatcher whose screens or callbacks are in no built file (other versions' classes); kept whole, out of the build.
class CallbackDispatcherUnused(
    val target: Any,
    val kind: Int,
) : FutureCallbacks.Attacher,
    ScanEventListener,
    FragmentResultHandler,
    StateSaver,
    GoogleMap.OnInfoWindowCloseListener,
    GoogleMap.OnCameraIdleListener,
    ValueMapper,
    DoubleTransform {

    /**
     * Kind 0 only parks the completer in the AtomicReference for whoever reads it later. Every
     * other kind posts RemoveObserverTask (kind 12) with the callback and completer onto the
     * host's executor, so that work runs there rather than on the caller's thread.
     */
    override fun attachCompleter(completer: FutureCallbacks.Handle): Any? {
        when (kind) {
            0 -> {
                (target as AtomicReference<Any?>).set(completer)
                return "Data closed"
            }
            else -> {
                val callback = target as DataFetchSource.FetchCallback
                callback.host.executor.execute(RemoveObserverTask(12, callback, completer))
                return "fetchData"
            }
        }
    }

    override fun onEvent(event: ScanEvent) {
        val fragment = target as ScannerFragment
        try {
            // DispatchRunnable5 with kind 14 carries the event and the fragment over to the UI
            // thread.
            fragment.requireActivity().runOnUiThread(DispatchRunnable5(14, event, fragment))
        } catch (e: Exception) {
            // ignored: the fragment may no longer be attached
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        (target as StateSaverHolder).delegate.onSaveInstanceState(bundle)
    }

    /**
     * The input o is ignored, and the result depends only on kind and target. Kinds 8 and 14 build
     * a fragment and set their args as its parcelable argument. Every other kind opens the
     * transactions flow at the Cards entry point with the args of an OpenCardTransactions target.
     */
    override fun map(o: Any?): Any? {
        when (kind) {
            8 -> {
                val args = target as SelectOptionArgs
                return OptionListener().apply {
                    setParcelableArgument(args)
                }
            }
            14 -> {
                val args = target as TransferConfirmationArgs
                return TransferConfirmationFragment().apply {
                    setParcelableArgument(args)
                }
            }
            else -> {
                val effect = target as ChangeUzcardPinArgsHolder
                return TransactionsMainFlowFragment.Factory.create(
                    TransactionFlowEntryPoint.Cards,
                    (effect as OpenCardTransactions).args
                )
            }
        }
    }

    override fun onFragmentResult(bundle: Bundle, s: String) {
        when (kind) {
            3 -> {
                // The forwarded function takes the request key first and the bundle second, the
                // reverse of this method's parameter order.
                val function = target as Function2<String, Bundle, Any?>
                function.invoke(s, bundle)
            }
            else -> {
                val activity = target as AuthenticationActivity
                // The second-device handler runs only when a NotClientSecondDeviceFragmentResult
                // is found under that key; any other result is ignored.
                if (BundleParcelReader.read(
                        bundle,
                        "not_client_second_device_fragment",
                        NotClientSecondDeviceFragmentResult::class.java
                    ) != null
                ) {
                    activity.getAuthViewModel().onNotClientSecondDevice()
                }
            }
        }
    }

    override fun curve(d: Double): Double {
        val params = target as TransferCurveParams
        val scale = params.scale
        val breakPoint = params.breakPoint
        val linearSlope = params.linearSlope
        // The switch point is breakPoint·linearSlope: above it the result is (d^(1/exponent) −
        // offset)/scale, below it d/linearSlope. With breakPoint 0.5 and linearSlope 0.2 the
        // switch is at 0.1, so d = 0.04 gives 0.2; with exponent 2, offset 0 and scale 1, d = 0.25
        // gives 0.5.
        if (d >= breakPoint * linearSlope) {
            return (Math.pow(d, 1.0 / params.exponent) - params.offset) / scale
        }
        return d / linearSlope
    }

    override fun onCameraIdle() {
        val scope = target as MapSettingsScope
        // Moving is cleared and the map's current camera position is copied in, so position holds
        // where the camera settled.
        scope.cameraState.isMoving.value = false
        scope.cameraState.position.value = scope.map.getCameraPosition()
    }

    override fun onInfoWindowClose(marker: Marker) {
        val adapter = target as MapMarkerAdapter
        // A MarkerNode for the closed marker is asked first; if its handler returns true the walk
        // ends, otherwise the walk moves on to the next node without the FormStateHolder check.
        // Other nodes are asked only if they are FormStateHolders, and the first whose state-held
        // handler returns true stops the walk.
        for (node in adapter.markers as ArrayList<Lifecycle3>) {
            if (node is MarkerNode) {
                if (node.marker == marker) {
                    val onClose = node.onInfoWindowClose
                    if (onClose != null && onClose.invoke(marker) == true) {
                        return
                    }
                    continue
                }
            }
            if (node !is FormStateHolder) {
                continue
            }
            val value = node.onInfoWindowCloseState.getValue() as Function1<Marker, Any?>?
            if (value != null && value.invoke(marker) == true) {
                break
            }
        }
    }
}
