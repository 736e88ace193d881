/*
 * Reads a captured photo from a file path in the fragment arguments, shows it, and sends it as
 * Base64 with birth date, series, document type and request type to CheckPhotoViewModel half a
 * second after the view is set up. The view model is created in onCreate, and initViews then wires
 * the layout flags, buttons, a countdown timer and observers on the view model's message and
 * navigation streams, whose handlers come from uz.myid.android.sdk. onDestroyView cancels the
 * timer, and onStop clears the path and photo entries from the view model's saved state.
 * TryAgainEvent is a parcelable singleton event.
 */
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import logging.AppLogger
import android.util.Base64
import androidx.lifecycle.ViewModelProvider
import uz.myid.android.sdk.BaseMainFragment
import uz.myid.android.sdk.CheckType as Yx2
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.myid.android.sdk.PassportConfirmClickListener
import uz.myid.android.sdk.CheckPhotoCreditHandler
import uz.myid.android.sdk.PhotoCreditCountdownTimer
import uz.myid.android.sdk.FaceErrorHandler
import uz.myid.android.sdk.LivinessCheckCreditBinding as ny2

class CheckPhotoCreditFragment : BaseMainFragment(R.layout.liviness_check_credit) {
    companion object {
        @JvmField
        val ZERO = 0
    }



    /**
     * Created in onCreate, so it is ready before initViews reads its message and navigation streams.
     */
    lateinit var viewModel: CheckPhotoViewModel

    lateinit var binding: ny2

    /**
     * These flags are bound in initViews: loadingFlag to loading, errorFlag to the retry view and
     * successFlag to the camera view.
     */
    val loadingFlag: ObservableBoolean = ObservableBoolean()
    val errorFlag: ObservableBoolean = ObservableBoolean(false)
    val successFlag: ObservableBoolean = ObservableBoolean(false)
    /**
     * Kept so that a later initViews or onDestroyView can cancel the running timer; it is null
     * when no timer is held.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun initViews(v: View) {
        binding = ny2.bind(v)
        binding.setLoading(loadingFlag)
        binding.setShowRetry(errorFlag)
        binding.setShowCamera(successFlag)

        val path = requireArguments().getString("path")
        val pinfl = requireArguments().getString("pinfl")
        val serie = requireArguments().getString("passport_series")
        val number = requireArguments().getString("passport_number")
        val documentType = requireArguments().getString("document_type")
        // Joins series and number with one space, so AA and 1234567 give "AA 1234567". A missing
        // value appears as the text null.
        val passportSerie = "$serie $number"
        val issueDate = requireArguments().getString("issue_date")
        val expireDate = requireArguments().getString("expire_date")
        val birthDate = requireArguments().getString("birth_date")
        val checkType = requireArguments().getString("reqType")
        val phoneNumber = requireArguments().getString("phone_number")
        // Matches the reqType argument to a CheckType constant by name; an absent or unknown name
        // gives null.
        val reqType = Yx2.values().find { it.name == checkType }
        if (reqType == Yx2.loanApplicationFormSend) {
            binding.continueText.text = getString(R.string.back)
        }

        AppLogger.log("check photo ${path ?: ""}")
        var base64: String? = null

        // Without the captured photo file there is nothing to check
        val file = File(path ?: "")
        // A missing file calls navigateBack and leaves base64 null, so the return below skips all listeners,
        // timers and observers.
        if (file.exists()) {
            // NO_WRAP keeps the whole Base64 text on one line.
            val base64Str = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
            base64 = base64Str
        } else navigateBack()
        base64 ?: return

        binding.backButton.setOnClickListener { navigateBack() }

        binding.closeButton.setOnClickListener { requireActivity().finish() }

        if (path != null) {
            // Glide loads the same file into the photo view with corners rounded by 4 pixels.
            Glide.with(requireActivity()).`as`(Drawable::class.java).load(
                File(
                    path
                )
            )
                .transform(RoundedCorners(4))
                .into(binding.photo)
        }
        // Submission runs 500 ms after setup. By then the fragment may be detached, which the
        // isAdded check below handles.
        binding.photo.postDelayed(
            {
                // An unknown request type runs the plain user check; the host's action and
                // application go with it.
                if (!isAdded) return@postDelayed
                // A host that is not LivenessActivity passes null for both action and application
                // id.
                val host = requireActivity() as? LivenessActivity
                viewModel.submit(
                    birthDate.orEmpty(),
                    base64,
                    serie.orEmpty(),
                    documentType.orEmpty(),
                    reqType ?: Yx2.checkUser,
                    host?.action,
                    host?.applicationId,
                )
            }, 500)

        // Observing with viewLifecycleOwner stops delivery to the handler once this view is
        // destroyed.
        viewModel.message.observe(viewLifecycleOwner, FunctionObserver(CheckPhotoCreditHandler(this)))
        // Cancelling first ensures that a recreated view never leaves an earlier timer running.
        countDownTimer?.cancel()
        countDownTimer = PhotoCreditCountdownTimer(this).start()

        viewModel.navigation.observe(
            viewLifecycleOwner,
            FunctionObserver(FaceErrorHandler(this))
        )

        // The listener gets the raw argument values, each of which may be null.
        binding.continueButton.setOnClickListener(
            PassportConfirmClickListener(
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
        // Scoped to this fragment, so the same view model is kept across view recreation.
        viewModel = ViewModelProvider(this)[CheckPhotoViewModel::class.java]
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }


    override fun onStop() {
        // The isInitialized check keeps onStop from throwing if onCreate never assigned the view
        // model.
        if (::viewModel.isInitialized) {
            viewModel.savedStateHandle.apply {
                remove<Any?>("path")
                remove<Any?>("photo")
            }
        }
        super.onStop()
    }

    /**
     * Writes the int 1, and createFromParcel reads one int back and returns this same object, so
     * the parcel stays aligned.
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
