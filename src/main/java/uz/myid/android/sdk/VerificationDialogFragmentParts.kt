package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.reflect.KClass
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.retail.ui.cards.master.otp.VerificationContract

// The shrunk build's names that the cards code dialog (VerificationDialogFragment) and its pieces use.

/** A part of the dialog drawn from its state. */
typealias L75 = ModelObserver

/** The parts the dialog's state is handed to. */
typealias n81<T> = ObserverList<T>

/** The code dialog's state: the confirm button's loading and the seconds left to a new code. */
typealias W45 = LoadingTimerState

/** The dialog's controllers by the class of their key. */
typealias P24 = Map<Class<out VerificationContract.Controller.Key>, @JvmSuppressWildcards FQ3<VerificationContract.Controller>>

/** The screen that hosts the code dialog (its parent fragment); nothing is called on it. */
interface Lk4

/** androidx.fragment's view-model lazy, as the dialog calls it. */
object zz1 {
    fun <VM : ViewModel> a(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        extrasProducer: () -> CreationExtras,
        factoryProducer: () -> ViewModelProvider.Factory,
    ): Lazy<VM> = fragment.createViewModelLazy(viewModelClass, storeProducer, extrasProducer, factoryProducer)
}

/** The view-binding delegate of a fragment. */
object Ix {
    fun <F : Fragment, T : ViewBinding> D(fragment: F, factory: (F) -> T) = fragment.viewBinding(factory)
}

/** A flow that runs [action] on each value of [flow]. */
class Ut1<T>(action: suspend (T) -> Unit, flow: Flow<T>) : Flow<T> by flow.onEach(action)

/** Collects a flow in a scope. */
object Tk {
    fun <T> z(flow: Flow<T>, scope: CoroutineScope) = flow.launchIn(scope)
}

/** The coroutine scope of a lifecycle owner. */
object D {
    fun i(owner: LifecycleOwner) = owner.lifecycleScope

    /** A state flow starting at [value]. */
    fun <T> a(value: T) = MutableStateFlow(value)
}

/** The money-send source that the dialog's controller pays through. */
typealias D13 = MoneySendDataSource

/** kotlinx.coroutines' launch, in the form the controller calls it (context and start left as they default). */
object FE {
    @Suppress("UNUSED_PARAMETER")
    fun B(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}

/** kotlinx.coroutines' MutableSharedFlow, in the form the controller calls it. */
object HA0 {
    @Suppress("UNUSED_PARAMETER")
    fun <T> c(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, mask: Int): MutableSharedFlow<T> =
        MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow ?: BufferOverflow.SUSPEND)
}

/** The transfer cheque dialog, which the code dialog opens with the paid transfer. */
typealias nk1 = ChequeDialogFragment
