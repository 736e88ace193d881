/*
 * Shows a captured face photo and submits it for a check. The photo is read from the file path in
 * the fragment arguments, Base64-encoded and, after a 500 ms delay, sent through
 * CheckPhotoViewModel.submit with the document fields. Results come back through the view model's
 * LiveData, each observed with a FunctionObserver around a handler built on this fragment. A
 * countdown timer starts alongside the submit and is cancelled in onDestroyView. The loading,
 * showRetry and showCamera flags are bound into the layout binding so the view follows them, and
 * onStop clears the path and photo keys from the view model's saved state.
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
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.auth.liveness.model.UsageFlow
import uz.anormobile.retail.R
import uz.myid.android.sdk.CheckFailedEvent as AS1
import logging.AppLogger
import android.util.Base64
import androidx.lifecycle.ViewModelProvider
import uz.myid.android.sdk.AnalyticsEvent2 as Oq1
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import uz.myid.android.sdk.BaseMainFragment
import uz.myid.android.sdk.CheckType
import uz.myid.android.sdk.PassportConfirmClickListener as hk0
import uz.myid.android.sdk.PhotoCheckCallback
import uz.myid.android.sdk.PhotoCreditCountdownTimer as jk0
import uz.myid.android.sdk.FaceErrorHandler as kk0
import uz.myid.android.sdk.DepositOtpResultObserver as lk0
import uz.myid.android.sdk.LivinessCheckCreditBinding as ny2
import uz.myid.android.sdk.AuthKeyFailClickEvent as rL
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.AuthKeyForgetIdCheckSuccessClickEvent as uL

class CheckPhotoFragment : BaseMainFragment(R.layout.liviness_check_credit) {

    /**
     * A singleton parcelable: writing puts one int marker, and reading consumes that int and
     * returns the same object, so identity survives a parcel round trip.
     */
    data object TryAgainEvent : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TryAgainEvent> = object : Parcelable.Creator<TryAgainEvent> {
            override fun createFromParcel(parcel: Parcel) = parcel.let {
                it.readInt()
                TryAgainEvent
            }

            override fun newArray(size: Int) = arrayOfNulls<TryAgainEvent>(size)
        }
    }

    /**
     * Assigned in initViews, so reading it before the view is set up throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ny2

    lateinit var viewModel: CheckPhotoViewModel

    /**
     * Kept so a new timer can replace the running one and onDestroyView can stop it.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * This and the two flags below are handed to the binding in initViews, so setting them changes
     * the layout without touching views directly.
     */
    val loading = ObservableBoolean()

    val showRetry = ObservableBoolean(false)

    val showCamera = ObservableBoolean(false)

    fun showFlowDialog() {
        // While loading, no failure event is queued; otherwise one is prepared and tracked only
        // when the screen is dismissible.
        val nextDialogScreen = if (loading.get()) null else AS1()
        // Only the FORGET_KEY flow tracks its check result, success or failure by the loading
        // state; a host that is not LivenessActivity yields null and nothing is tracked for it.
        val successScreen: Oq1? = when ((requireActivity() as? LivenessActivity)?.usageFlow) {
            UsageFlow.FORGET_KEY -> {
                if (loading.get()) uL() else rL()
            }

            null -> null
        }
        successScreen?.let { AppContainer.getContainer().analytics().track(it) }
        if (isDismissible)
            nextDialogScreen?.let { AppContainer.getContainer().analytics().track(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance and
        // its LiveData are returned after a configuration change.
        viewModel = ViewModelProvider(this)[CheckPhotoViewModel::class.java]
    }

    companion object {

        const val DEFAULT_CODE = 0

    }

    override fun initViews(view: View) {
        // The flags are bound before the arguments check, so they are attached even when the
        // screen leaves at once.
        binding = ny2.bind(view)
        binding.setLoading(loading)
        binding.setShowRetry(showRetry)
        binding.setShowCamera(showCamera)
        // Without arguments there is no photo path to check, so the screen exits through navigateBack before
        // any listeners or timers are set.
        if (arguments == null) {
            navigateBack()
            return
        }
        arguments?.run {
            val path = getString("path")
            val pinfl = getString("pinfl")
            val series = getString("passport_series")
            val document = getString("passport_number")
            val documentType = getString("document_type")
            // Joins series and number with one space; for example, "AA" and "1234567" give "AA
            // 1234567".
            val passport = series + " " + document
            val issueDate = getString("issue_date")
            val expireDate = getString("expire_date")
            val birthDate = getString("birth_date")
            val reqType = getString("reqType")
            val phoneNumber = getString("phone_number")
            AppLogger.log("check photo ${path ?: ""}")
            // A null path becomes File(""), which does not exist, so it takes the same
            // navigateBack path as a missing file.
            val file = File(path ?: "")
            val photo = if (file.exists()) {
                // NO_WRAP keeps the whole encoded photo on one line, with no line breaks inside
                // the request value.
                Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
            } else {
                navigateBack()
                null
            }
            // A missing file has already triggered navigateBack, so returning here keeps the submit,
            // observers and timer from starting on a closed screen.
            if (photo == null) return

            binding.backButton.setOnClickListener { navigateBack() }
            binding.closeButton.setOnClickListener { requireActivity().finish() }
            // The preview is drawn from the same path, clipped with a 4-pixel corner radius.
            path?.run {
                (Glide
                    .with(requireActivity())
                    .`as`(Drawable::class.java)
                    .load(File(path))
                    .transform(RoundedCorners(4)))
                    .into(binding.photo)
            }
            // The submit runs 500 ms after the view is set up; isAdded is checked because the
            // fragment may already be detached by then.
            binding.photo.postDelayed(
                {
                    // An unknown request type runs the plain user check; the host's action and
                    // application go with it.
                    if (!isAdded) return@postDelayed
                    val host = requireActivity() as? LivenessActivity
                    viewModel.submit(
                        birthDate.orEmpty(),
                        photo,
                        series.orEmpty(),
                        documentType.orEmpty(),
                        CheckType.values().find { it.name == reqType } ?: CheckType.checkUser,
                        host?.action,
                        host?.applicationId,
                    )
                },
                500
            )

            viewModel.message.observe(viewLifecycleOwner, FunctionObserver(PhotoCheckCallback(this@CheckPhotoFragment)))

            // Cancelling first keeps a second initViews from leaving two timers running.
            countDownTimer?.cancel()
            countDownTimer = jk0(this@CheckPhotoFragment).start()

            // Navigation and failure results each get their own handler built on this fragment.
            viewModel.mutableNavigation.observe(viewLifecycleOwner, FunctionObserver(kk0(this@CheckPhotoFragment)))

            viewModel.mutableFailure.observe(viewLifecycleOwner, FunctionObserver(lk0(this@CheckPhotoFragment)))

            // The continue button carries the document fields read above, not values fetched again
            // later.
            binding.continueButton.setOnClickListener(
                hk0(
                    this@CheckPhotoFragment,
                    pinfl,
                    birthDate,
                    issueDate,
                    expireDate,
                    passport,
                )
            )
        }
    }

    override fun onDestroyView() {
        // Cancelled and cleared here because the timer was built on this fragment and must not
        // tick after its view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onStop() {
        // The guard avoids touching a view model that was never created.
        if (this::viewModel.isInitialized) {
            viewModel.savedStateHandle.remove<String?>("path")
            viewModel.savedStateHandle.remove<String?>("photo")
        }
        super.onStop()
    }

    /**
     * False only when the host is LivenessActivity with action 10001 or 10003; any other action,
     * such as 10002, or any other host gives true.
     */
    val isDismissible: Boolean
        get() {
            val action = (requireActivity() as? LivenessActivity)?.action
            return !(action == 10001 || action == 10003)
        }
}
