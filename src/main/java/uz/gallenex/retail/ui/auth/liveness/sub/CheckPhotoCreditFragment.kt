package uz.gallenex.retail.ui.auth.liveness.sub

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.ObservableBoolean
import com.bumptech.glide.Glide
import java.io.File
import uz.anormobile.retail.R
import uz.myid.android.sdk.AX
import uz.myid.android.sdk.CD
import uz.myid.android.sdk.CU1
import uz.myid.android.sdk.DD
import uz.myid.android.sdk.Ix
import uz.myid.android.sdk.L65
import uz.myid.android.sdk.RI1
import uz.myid.android.sdk.W2
import uz.myid.android.sdk.Yx2
import uz.myid.android.sdk.ak0
import uz.myid.android.sdk.bk0
import uz.myid.android.sdk.ck0
import uz.myid.android.sdk.dk0
import uz.myid.android.sdk.ek0
import uz.myid.android.sdk.ny2
import uz.myid.android.sdk.t75

class CheckPhotoCreditFragment : RI1() {
    companion object {
        @JvmField
        val ZERO = 0
    }



    /**
     * Created in onCreate, so it is ready before R6 reads its message and navigation streams.
     */
    lateinit var viewModel: CheckPhotoViewModel

    lateinit var binding: ny2

    val loadingFlag: ObservableBoolean = ObservableBoolean()
    val errorFlag: ObservableBoolean = ObservableBoolean(false)
    val successFlag: ObservableBoolean = ObservableBoolean(false)
    private var countDownTimer: CountDownTimer? = null

    override fun R6(v: View) {
        binding = L65.e(R.layout.liviness_check_credit, v, null) as ny2
        binding.A(loadingFlag)
        binding.y(errorFlag)
        binding.z(successFlag)

        // All inputs come from the arguments bundle; requireArguments throws if none were set.
        val path = requireArguments().getString("path")
        val pinfl = requireArguments().getString("pinfl")
        val serie = requireArguments().getString("passport_series")
        val number = requireArguments().getString("passport_number")
        val documentType = requireArguments().getString("document_type")
        val passportSerie = W2.c(serie, " ", number)
        val issueDate = requireArguments().getString("issue_date")
        val expireDate = requireArguments().getString("expire_date")
        val birthDate = requireArguments().getString("birth_date")
        val checkType = requireArguments().getString("reqType")
        val phoneNumber = requireArguments().getString("phone_number")
        // An unknown or missing reqType gives null, and the screen keeps its default labels.
        val reqType = Yx2.values().find { it.name == checkType }
        if (reqType == Yx2.loanApplicationFormSend) {
            binding.U.text = getString(R.string.back)
        }

        // Null path or phone number become empty strings before this call.
        CU1.a(path ?: "", phoneNumber ?: "")
        var base64: String? = null

        // Without the captured photo file there is nothing to check
        val file = File(path ?: "")
        // A missing file calls O6 and leaves base64 null, so the return below skips all listeners,
        // timers and observers.
        if (file.exists()) {
            val base64Str = Ix.n(file)
            base64 = base64Str
        } else O6()
        base64 ?: return

        binding.H.setOnClickListener(CD(this, 18))

        binding.D.setOnClickListener(DD(this, 14))

        if (path != null) {
            Glide.with(requireActivity()).i(Drawable::class.java).z(
                File(
                    path
                )
            )
                .q(AX(4), true)
                .w(binding.K)
        }
        // The check starts 500 ms after setup, not straight away.
        binding.K.postDelayed(
            ak0(this, birthDate, base64, serie, documentType, reqType), 500)

        viewModel.message.e(this, ck0(this))
        // Any earlier timer is cancelled first so two countdowns never run at once.
        countDownTimer?.cancel()
        countDownTimer = dk0(this).start()

        viewModel.navigation.e(
            this,
            ek0(this)
        )

        binding.P.setOnClickListener(
            bk0(
                this,
                pinfl,
                birthDate,
                issueDate,
                expireDate,
                passportSerie
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = t75(this).a(CheckPhotoViewModel::class.java)
    }

    override fun onDestroyView() {
        // Stops the countdown so it cannot fire after the view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }


    override fun onStop() {
        // onStop can run before onCreate has set the view model, so the guard avoids an
        // uninitialized-property error.
        if (::viewModel.isInitialized) {
            viewModel.savedStateHandle.apply {
                c<Any?>("path")
                c<Any?>("photo")
            }
        }
        super.onStop()
    }

    /**
     * Singleton event: parceling writes one int and reading discards it and returns the same
     * object.
     */
    data object TryAgainEvent : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
          return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TryAgainEvent> = object : Parcelable.Creator<TryAgainEvent> {
            override fun createFromParcel(source: Parcel): TryAgainEvent {
                source.readInt()
                return TryAgainEvent
            }

            override fun newArray(size: Int): Array<TryAgainEvent?> =
                arrayOfNulls(size)
        }

    }
}
