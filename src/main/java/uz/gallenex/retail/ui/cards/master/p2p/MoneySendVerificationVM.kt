/*
 * Drives the code-confirmation step of a card transfer. start launches a timer coroutine from the
 * key, and sendCode sends the entered code with the key's code id to the repository. Both methods
 * take the contract's general key and do nothing unless it is this class's Key. sendCode sets the
 * state's first flag to true before launching the request and back to false in a finally block, so
 * the flag spans the whole request whatever its outcome. The outcome leaves as a ShowCheque or
 * ShowError side effect.
 */
package uz.gallenex.retail.ui.cards.master.p2p

import android.os.Parcel
import android.os.Parcelable
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import uz.gallenex.retail.ui.cards.master.otp.SideEffect
import uz.gallenex.retail.ui.cards.master.otp.VerificationContract
import uz.gallenex.retail.ui.main.fragments.p2p.model.VerificationOTP
import uz.myid.android.sdk.D
import uz.myid.android.sdk.D13
import uz.myid.android.sdk.FE
import uz.myid.android.sdk.HA0
import uz.myid.android.sdk.W45
import uz.myid.android.sdk.r60

class MoneySendVerificationVM(
    private val repository: D13
) : VerificationContract.Controller() {

    /**
     * Parcelable form of the code id, lifetime and masked phone. writeToParcel and
     * createFromParcel must use the same order (string, int, string), or read-back values land in
     * the wrong fields.
     */
    data class Key(
        val optID: String,
        val expiredTime: Int,
        val maskedPhone: String
    ) : VerificationContract.Controller.Key {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(optID)
                writeInt(expiredTime)
                writeString(maskedPhone)
            }
        }

        companion object CREATOR : Parcelable.Creator<Key> {
            override fun createFromParcel(parcel: Parcel): Key {
                with(parcel) {
                    val optID = readString()
                    val expiredTime = readInt()
                    val maskedPhone = readString()

                    // A null string read from the parcel throws NullPointerException here rather
                    // than yielding a Key with a missing field.
                    return Key(optID!!, expiredTime, maskedPhone!!)
                }
            }

            override fun newArray(size: Int): Array<out Key?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Kept so start can tell whether a timer is still running.
     */
    private var sendJob: Job? = null

    private val _state = D.a(W45(false, 0))
    override val state: StateFlow<W45>
        get() = _state

    private val _sideEffects: MutableSharedFlow<SideEffect> = HA0.c(0, 0, null, 7)
    override fun sideEffects(): Flow<SideEffect> = _sideEffects

    /**
     * Applies update to the current value and stores the result. sendCode's finally block uses it
     * to clear the loading flag.
     */
    internal suspend fun updateState(update: W45.() -> W45) {
        val oldState = _state.value
        val newState = oldState.update()
        _state.value = newState
    }

    override fun sendCode(otp: String, key: VerificationContract.Controller.Key) {
        // A key of any other type makes the call a no-op.
        val castedKey = key as? Key ?: return
        // retry until the loading state is stored
        do {
            val value = _state.value
        } while (!_state.j(value, value.copy(true)))

        FE.B(
            r60.w(this),
            null,
            null,
            {
                try {
                    val response = repository.a.c(
                        VerificationOTP(
                            otpId = castedKey.optID,
                            otp = otp
                        )
                    )

                    // success is compared with true, so a null success takes the error branch. A
                    // successful response with null data throws from requireNotNull and is
                    // reported through the generic catch.
                    if (response.success == true) {
                        val result = requireNotNull(response.data)

                        _sideEffects.a(SideEffect.ShowCheque(model = result))
                    } else {
                        _sideEffects.a(SideEffect.ShowError(message = response.message ?: ""))
                    }
                } catch (e: CancellationException) {
                    // Rethrowing lets the coroutine cancel normally instead of reporting
                    // cancellation as a ShowError.
                    throw e
                } catch (e: Exception) {
                    _sideEffects.a(SideEffect.ShowError(message = e.message ?: ""))
                } finally {
                    // In finally, so the flag is cleared after success, failure and cancellation
                    // alike.
                    updateState { copy(false) }
                }
            },
            3
        )
    }

    override fun start(key: VerificationContract.Controller.Key) {
        val castedKey = key as? Key ?: return

        // A repeated start while the timer runs is ignored. After the timer ends, the next call
        // starts a new one.
        if (sendJob?.isActive == true) return

        sendJob = FE.B(
            r60.w(this),
            null,
            null,
            { TimerCoroutine(castedKey, this@MoneySendVerificationVM) },
            3
        )
    }
}
