/*
 * Each instance pairs a captured object, observer, with a variant number, i, and serves as the
 * callback for many unrelated interfaces at once. Every interface method casts observer to the
 * type its variant expects and acts on it. Future resolvers hand their completer to an executor
 * task or store it, and fragment results are unpacked into a card, wallet or recipient selection.
 * Marker clicks go to the matching map node, and task continuations turn a messaging registration
 * reply into a token or an error, or a config activation into a flag. When i and the type of
 * observer do not match, the cast throws ClassCastException.
 */
package uz.myid.android.sdk

import android.graphics.ColorSpace
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import com.quatalin.hce.internal.callback.FailureCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import uz.gallenex.feature.select.card.args.SelectCardArgs
import uz.gallenex.feature.transfers.flow.navigation.navresult.TransferRecipientResult
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

// Members and kinds of the R8-merged DispatchAdapter that no file in the build constructs (other versions' callbacks and screens); kept whole, out of the build.

/**
 * Shared callback implementation: [i] selects the behaviour and [observer] holds the object
 * captured for that variant.
 */
class DispatchAdapter(
    @JvmField val observer: Any?,
    @JvmField val i: Int
) : CallbackFutures.Resolver, FragmentCreator, FailureCallback,
    ViewCommand, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    GoogleMap.OnMarkerClickListener, ColorSpaceConverter.TransferFunction, FragmentResultCallback,
    SharedCallback {

    // The returned string is the debug tag of the created future.
    override fun attachCompleter(completer: CallbackFutures.Completer?): Any? {
        // Variants 0 and 1 pass the completer to a task on the holder's executor, so that task
        // settles the future. Variant 2 and every other number only store the completer, leaving
        // the future pending until something later reads it from closeCompleter or the atomic
        // reference.
        return when (i) {
            0 -> {
                val controller = observer as SessionConfigController
                controller.executor.execute(SessionConfigTask(1, controller, completer))
                "updateSessionConfigAsync"
            }

            1 -> {
                val imageCaptureHolder = observer as ImageCaptureHolder
                imageCaptureHolder.executor.execute(CaptureOptionsTask(4, imageCaptureHolder, completer))
                "addCaptureRequestOptions"
            }

            2 -> {
                (observer as SurfaceOutputHolder).closeCompleter = completer
                "SurfaceOutputImpl close future complete"
            }

            else -> {
                (observer as AtomicReference<Any?>).set(completer)
                "mReleasedFuture"
            }
        }
    }


    /**
     * Applies the colour space's EOTF (electro-optical transfer function) to d2, turning an
     * encoded component value into a linear one.
     */
    override fun applyTransferFunction(d2: Double): Double {
        return (observer as ColorSpace.Rgb).eotf.applyAsDouble(d2)
    }

    /**
     * Variant 28 reads a selected transfer recipient and passes its pan to the captured function.
     * Every other variant treats the result as a card or wallet pick.
     */
    override fun onFragmentResult(bundle: Bundle, requestKey: String) {
        if (i != 28) {
            val selectionListener = observer as CardSelectLauncher.SelectionListener
            // The card key is checked first and both of its paths return, so a bundle carrying
            // both keys never reaches the wallet. A null card value just returns, and a value of
            // another type throws at the cast.
            if (bundle.containsKey("card.balance.holder")) {
                val balanceHolder = bundle.getParcelable<Parcelable>("card.balance.holder")
                val card = balanceHolder as AbstractCard?
                if (card != null) {
                    selectionListener.onCardSelected(card)
                    return
                }
                return
            }
            if (bundle.containsKey("wallet.balance.holder")) {
                val parcelable = bundle.getParcelable<Parcelable>("wallet.balance.holder")
                val wallet = parcelable as AbstractWallet?
                if (wallet != null) {
                    selectionListener.onWalletSelected(wallet)
                    return
                }
                return
            }
            // A bundle with neither key is ignored.
            return
        }
        val onSelect = observer as Function1<String?, Unit?>
        // From API 33 the recipient is read through the compat helper; below it the parcelable is
        // read directly under the fully qualified key. In both paths a missing recipient calls
        // nothing.
        if (Build.VERSION.SDK_INT >= 33) {
            val transferRecipientResult =
                RecipientBundleCompat.getSelectedRecipient(bundle) as TransferRecipientResult?
            if (transferRecipientResult != null) {
                onSelect.invoke(transferRecipientResult.pan)
                return
            }
            return
        }
        val parcelable3 =
            bundle.getParcelable<TransferRecipientResult>("uz.gallenex.feature.transfers.recipients.SELECTED_TRANSACTION")
        if (parcelable3 != null) {
            onSelect.invoke(parcelable3.pan)
        }
    }

    /**
     * Walks the applier's nodes in order and stops at the first handler that returns true. True
     * tells the map the click was consumed, so its default marker behaviour is skipped. A matching
     * MarkerNode whose handler is null or returns anything but true passes the click on to later
     * nodes. StatefulMarkerNode handlers are tried on every click, whichever marker was hit.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val mapApplier = observer as MapNodeApplier
        for (node in mapApplier.markers) {
            if (node is MarkerNode) {
                if (node.marker == marker) {
                    val action = node.onMarkerClick
                    if (action != null && action.invoke(marker) == true) {
                        return true
                    }
                    continue
                }
            }
            if (node is StatefulMarkerNode) {
                val callback = node.onClickState.value as Function1<Marker, Any?>?
                if (callback != null && callback.invoke(marker) == true) {
                    return true
                }
            }
        }
        return false
    }

    override fun perform(view: View?, arguments: ViewCommand.Arguments?): Boolean {
        return BottomSheetDragHandleView.c(observer as BottomSheetDragHandleView, view, arguments)
    }

    /**
     * Ignores result and yields an already completed task holding the captured observer.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(observer as com.google.firebase.remoteconfig.internal.c.a)
    }

    /**
     * Variant 7 releases a waiting thread by counting down its latch, and 8 decodes a messaging
     * registration reply. Any other variant finishes a config activation and reports whether it
     * succeeded.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (i) {
            7 -> {
                (observer as CountDownLatch).countDown()
                null
            }

            // getResult rethrows an IOException that failed the task, and a null result is turned
            // into SERVICE_NOT_AVAILABLE.
            8 -> {
                val result = task.getResult(IOException::class.java)
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                val bundle = result as Bundle
                // The reply is read in a fixed order: registration_id, then unregistered, each
                // returned as is. An error of "RST" throws INSTANCE_ID_RESET, while an error of
                // "X" throws IOException("X"). A bundle with none of the three keys is logged with
                // a stack trace and reported as SERVICE_NOT_AVAILABLE.
                val string2 = bundle.getString("registration_id")
                if (string2 != null) {
                    return string2
                }
                val string3 = bundle.getString("unregistered")
                if (string3 != null) {
                    return string3
                }
                val string4 = bundle.getString("error")
                if ("RST" == string4) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (string4 != null) {
                    throw IOException(string4)
                }
                val sb = StringBuilder("Unexpected response: ")
                sb.append(bundle)
                Log.w("FirebaseMessaging", sb.toString(), Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }

            else -> {
                val remoteConfig = observer as RemoteConfig
                val activated: Boolean
                // Only a successful activation changes state. The cached fetch task is swapped for
                // a completed null task under the fetched configs' lock, and their storage is then
                // cleared.
                if (task.isSuccessful) {
                    val fetchedConfigs = remoteConfig.fetchedConfigs
                    synchronized(fetchedConfigs) {
                        fetchedConfigs.cachedTask = Tasks.forResult(null)
                    }
                    fetchedConfigs.storage.clear()
                    val result = task.result as com.google.firebase.remoteconfig.internal.b?
                    if (result != null) {
                        // Experiment and rollout updates each catch their own exceptions. A bad
                        // experiment list therefore neither stops rollout publishing nor turns the
                        // result false.
                        val abtExperiments: JSONArray = result.d
                        val abTesting = remoteConfig.abTesting
                        if (abTesting != null) {
                            try {
                                abTesting.replaceExperiments(RemoteConfig.toExperimentList(abtExperiments))
                            } catch (e: JSONException) {
                                Log.e(
                                    "FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.", e
                                )
                            } catch (e: AbTestingException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                        val rolloutsSubscriptions = remoteConfig.rolloutsSubscriptions
                        try {
                            val rolloutsState = rolloutsSubscriptions.stateFactory.create(result)
                            // Each subscriber gets its own executor task with the same rollouts
                            // state. If building that state throws, no subscriber is told, and the
                            // failure is only logged.
                            for (subscriber in rolloutsSubscriptions.subscribers) {
                                rolloutsSubscriptions.executor.execute(
                                    RolloutsPublishTask(17, subscriber, rolloutsState)
                                )
                            }
                        } catch (e: RemoteConfigClientException) {
                            Log.w(
                                "FirebaseRemoteConfig",
                                "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                                e
                            )
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    // The flag reports whether the activation task succeeded, not whether the
                    // experiment or rollout updates worked. A null activation result still yields
                    // true.
                    activated = true
                } else {
                    activated = false
                }
                activated
            }
        }
    }

    override fun map(obj: Any?): Any? {
        // Variant 21 only (the others stand in DispatchAdapter.kt): the select-card screen is in no file.
        return when (i) {
            21 -> {
                val args = observer as SelectCardArgs
                // Each call makes a new select-card fragment carrying the captured arguments.
                val fragment = SelectCardFragment()
                fragment.setArguments(args)
                fragment
            }
        }
    }
}
