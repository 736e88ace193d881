/*
 * Shows the result of face verification, read as a parcelable from the fragment arguments. Any
 * result other than Success counts as failure, including a missing one. In that case the screen
 * logs failure analytics, sends a FAILED_VIEW event and inflates the failure layout with a
 * message, a retry button and a go-to-main button. A Success logs success analytics, sends
 * SUCCESS_VIEW and shows a continue button that completes identification with the result's hash
 * and pinfl. Dependencies are injected in onCreate, so navigator and entryFlow must not be used
 * before it runs.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.screen.photo.FaceVerificationViewModel
import uz.anormobile.retail.R

class FaceVerificationResultFragment : BaseIdentificationFragment() {

    @Inject
    lateinit var navigator: IdentificationNavigator

    @Inject
    lateinit var entryFlow: RemoteIdentificationEntryFlow

    override fun onBackPressed() = navigator.navigateBack()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent().injectDependencies(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast allows null, so a missing argument reaches the failure branch instead of
        // throwing.
        val result = requireArguments().getParcelable<Parcelable>(
            "dialog.alert.success",
        ) as FaceVerificationViewModel.Result?
        if (result !is FaceVerificationViewModel.Result.Success) {
            // A Failure with an empty message falls back to the generic unexpected-failure string,
            // and so does any non-Failure result.
            val message = if (result is FaceVerificationViewModel.Result.Failure) {
                result.message.takeIf { it.isNotEmpty() }
                    ?: getString(R.string.face_recognition_unexpected_failure)
            } else {
                getString(R.string.face_recognition_unexpected_failure)
            }

            analyticsTracker.track(
                IdentificationEvent(
                    IdentificationEventType.FAIL_MYID_IDENTIFICATION,
                    null
                )
            )
            sendEvent(
                ResultViewType.FAILED_VIEW,
                null,
            )
            analyticsTracker.track(
                FaceFailureShownEvent()
            )
            analyticsTracker.track(
                FaceFailureMessageEvent(
                    message,
                )
            )

            val binding = DialogFaceFailureResultBinding.inflate(inflater, container, false)
            binding.run {
                // Auth entry flows hide the go-to-main button, which leaves going back through
                // retry as the only way out.
                faceRecognitionBtnToMain.visibility =
                    if (entryFlow is RemoteIdentificationEntryFlow.Auth) View.GONE else View.VISIBLE
                faceRecognitionBtnToMain.setOnClickListener {
                    navigator.openMain()
                }
                faceRecognitionBtnRepeat.setOnClickListener {
                    navigator.navigateBack()
                }
                faceRecognitionFailureMessage.text = message
            }
            return binding.root
        }

        analyticsTracker.track(
            IdentificationEvent(
                IdentificationEventType.SUCCESS_MYID_IDENTIFICATION,
                null
            )
        )
        analyticsTracker.track(
            FaceSuccessShownEvent()
        )
        sendEvent(
            ResultViewType.SUCCESS_VIEW,
            null,
        )
        val binding = DialogFaceSuccessResultBinding.inflate(
            inflater,
            container,
            false,
        )
        binding.buttonContinue.setOnClickListener {
            // Here result is smart-cast to Success, because the failure branch above always
            // returns.
            navigator.completeIdentification(result.verificationHash, result.pinfl)
        }
        return binding.root
    }
}
