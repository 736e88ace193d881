package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import uz.gallenex.feature.auth.otp.api.args.AuthOtpArgs

/** A fragment's store holder (see [StoreLazyDelegate]), under the name that the code screen gives it. */
typealias StoreProvider<S> = StoreLazyDelegate<S>

/** The code screen's component: its deps, and the store of [OtpAuthViewModel] on its args. */
class AuthOtpPresenter(
    private val deps: AuthOtpDeps,
    private val args: AuthOtpArgs,
) : ModelProvider, AuthOtpDeps by deps {
    override fun provideModel() = MviStoreWrapper(
        OtpAuthViewModel(deps.authRepository, args),
        deps.storeFactory(),
        AnalyticsSmsTracker(deps.tokenStore, args).also { it.trackSmsViewed() },
    )
}

/**
 * Hashes for a sign-in from a new device, as another screen hands them to the code screen while it
 * is shown.
 */
object OtpHashBus {
    private val flow = MutableSharedFlow<OtpHashEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val events: SharedFlow<OtpHashEvent> get() = flow

    fun post(event: OtpHashEvent) {
        flow.tryEmit(event)
    }
}

sealed interface OtpHashEvent {
    class Received(val value: String) : OtpHashEvent

    /** The second-device screen sends the user back to the start of the sign-in. */
    data object ResetAuthFlow : OtpHashEvent
}

/** The deps of type [T] that serve this fragment, from its parents. */
inline fun <reified T : BaseComponent> Fragment.collectDependencies(): T = findDeps(this, T::class.java)

/** The screen's args, stored under their class name. */
inline fun <reified T : Parcelable> Bundle.requireArgs(): T = requireParcelable()
