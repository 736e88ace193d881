/*
 * One holder keeps three untyped captured values, and each callback it implements casts them to
 * different types. `then` compares a newly fetched remote config with the current one and either
 * stores it or resolves to false. `a` detaches a preview observer from shared state. `map` builds
 * a P2P transfer fragment. Each caller must construct the holder with the values its callback
 * casts to, otherwise the cast throws `ClassCastException`.
 */
package uz.myid.android.sdk

import androidx.camera.view.PreviewView
import androidx.camera.view.c
import com.quatalin.hce.internal.callback.ObjectCallback
import com.quatalin.hce.internal.card.CardDetails
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import uz.gallenex.feature.transfers.flow.analytics.TransferEntryPoint
import uz.gallenex.feature.transfers.flow.arg.PanArgument
import uz.gallenex.feature.transfers.flow.arg.TransfersFlowArg
import uz.gallenex.feature.transfers.flow.arg.TransfersType
import uz.gallenex.legacy.card.api.base.AbstractCard

// Members of the R8-merged MultiCallbackHolder that no file in the build constructs (other versions' callbacks and screens); kept whole, out of the build.

// Shared callback holder; each callback reads the three captured values with its own types.
class MultiCallbackHolder(
    @JvmField val owner: Any?,
    @JvmField val slot: Any?,
    @JvmField val ctx: Any?,
) : c.a, ObjectCallback, Continuation<Any?, Any?>, ValueMapper {

    /**
     * Here the three values are the remote config manager, the task that fetched the new config
     * and the task holding the current config. The method returns a task of a boolean.
     */
    override fun then(it: Task<Any?>): Any? {
        val remoteConfig = owner as RemoteConfigManager
        val newConfigTask = slot as Task<*>
        val currentConfigTask = ctx as Task<*>
        // A failed fetch or a null result resolves at once to false, and nothing is stored.
        if (newConfigTask.isSuccessful && newConfigTask.result != null) {
            val newConfig = newConfigTask.result as com.google.firebase.remoteconfig.internal.b
            // If reading the current config failed, no comparison is possible, so the new config
            // is stored anyway.
            if (currentConfigTask.isSuccessful) {
                val currentConfig = currentConfigTask.result as com.google.firebase.remoteconfig.internal.b?
                // Nothing to store when the new config matches the current one
                if (currentConfig != null && newConfig.c.equals(currentConfig.c)) {
                    return Tasks.forResult(false)
                }
            }
            val store = remoteConfig.configStore
            val executor = store.executor
            // The store call and its success step run on the store's executor, and the final
            // continuation runs on the remote config's own executor.
            return Tasks.call(executor, ConfigStoreCallable(1, store, newConfig))
                .onSuccessTask(executor, ConfigStoreContinuation(store, newConfig))
                .continueWith(remoteConfig.executor, RemoteConfigContinuation(remoteConfig, 9))
        }
        return Tasks.forResult(false)
    }

    override fun a() {
        val owner = owner as PreviewView.a
        val slot = slot as androidx.camera.view.a
        val ctx = ctx as ResultSource3

        // Clear the active observer only while it is still this one
        val stateRef = owner.`this$0`.f_2
        // The loop ends once it clears the reference while it still holds `slot`, which sets IDLE
        // once, or when the reference holds some other observer. It retries only when the compare
        // fails but a read still shows `slot`.
        while (true) {
            if (stateRef.compareAndSet(slot, null)) {
                slot.b(PreviewView.g.IDLE)
                break
            }
            if (stateRef.get() != slot) {
                break
            }
        }

        // Clearing the pending `e` after cancelling it means a repeated call finds nothing left to
        // cancel.
        slot.e?.let {
            it.cancel(false)
            slot.e = null
        }
        // The observer is removed from the state source whether or not the reference above was
        // cleared.
        ctx.stateSource().removeObserver(slot)
    }

    /**
     * Here the values are an optional card, an optional PAN and a required entry point name.
     */
    override fun map(it: Any?): Any? {
        val card = owner as AbstractCard?
        val pan = slot as String?
        val analyticsEntryPoint = ctx as String
        it as androidx.fragment.app.h
        // A null card yields a null card argument, and a null PAN becomes an empty string through
        // `orEmpty`.
        return FragmentDepsHost.Factory.create(
            TransfersFlowArg(
                TransfersType.P2P,
                card?.transform(TransfersTypeToTransferTypeMapper, Unit)
                    as uz.gallenex.common.card.manager.base.AbstractCard?,
                PanArgument(pan.orEmpty()),
                null,
                TransferEntryPoint.fromName(analyticsEntryPoint),
            ),
        )
    }
}
