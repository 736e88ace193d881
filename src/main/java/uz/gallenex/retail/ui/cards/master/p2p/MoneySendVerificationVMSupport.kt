package uz.gallenex.retail.ui.cards.master.p2p

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import uz.gallenex.retail.ui.main.fragments.p2p.model.VerificationOTP
import uz.myid.android.sdk.D13
import uz.myid.android.sdk.MoneySendApi2
import uz.myid.android.sdk.r60

// The names MoneySendVerificationVM calls, for the library's and the source's members.

/** The view model's coroutine scope. */
internal fun r60.w(viewModel: ViewModel) = viewModel.viewModelScope

/** The state's compareAndSet. */
internal fun <T> MutableStateFlow<T>.j(expect: T, update: T) = compareAndSet(expect, update)

/** Emits a side effect. */
internal suspend fun <T> MutableSharedFlow<T>.a(value: T) = emit(value)

/** The source's API, and its P2P payment with the code. */
internal val D13.a: MoneySendApi2 get() = api
internal suspend fun MoneySendApi2.c(request: VerificationOTP) = payP2p(request)
