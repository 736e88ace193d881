/*
 * Turns microloan screen actions into state events and repository work. Loading and restarting
 * both emit a loading state, then refresh details in a coroutine on scope. A confirm click either
 * submits the application at once or, when the verification flag is on, only shows a bottom sheet.
 * The repository, args, feature config and session data are fixed at construction and shared by
 * every launched job.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.microloan.send.application.args.MicroloanSendApplicationArgs

internal class MicroloanSendViewModel(
    private val repository: CreditApplicationRepository,
    private val args: MicroloanSendApplicationArgs,
    private val featureConfig: FeatureConfig,
    private val legacySessionData: LegacySessionData
) : BaseViewModel3<MicroloanState, MicroloanEvent4, MicroloanIntent>() {
    /**
     * Only LoadMicroloanDetails is handled; any other action is ignored.
     */
    override fun onAction(action: MicroloanIntent) {
        when (action) {
            MicroloanIntent.LoadMicroloanDetails -> {
                // The loading state is sent before the coroutine starts, so it is in place before
                // the refresh begins.
                send(MicroloanEvent4.SetLoadingState)
                scope.launch { refreshDetails(repository = repository, args = args) }
            }

            else -> {}
        }

    }

    override fun onIntent(intent: BottomSheetAction2) {
        when (intent) {
            BottomSheetAction2.DismissBottomSheetRequest -> {
                send(MicroloanEvent4.UpdateBottomSheetVisibility(isVisible = false))
            }

            BottomSheetAction2.ConfirmMicroloanClick -> {
                // The flag is read on each click, so a change in config applies from the next
                // confirm.
                val isVerificationEnabled = featureConfig.isEnabled(MicroloanVerificationFlag)
                if (isVerificationEnabled.enabled) {
                    // With verification on, nothing is submitted here; submission runs in the
                    // CreateCreditsApplication branch.
                    send(MicroloanEvent4.UpdateBottomSheetVisibility(isVisible = true))
                } else {
                    scope.launch {
                        submitApplication(
                            repository = repository,
                            legacySessionData = legacySessionData,
                            args = args
                        )
                    }
                }
            }

            // Submits unconditionally, without checking the verification flag.
            BottomSheetAction2.CreateCreditsApplication -> {
                scope.launch {
                    submitApplication(
                        repository = repository,
                        legacySessionData = legacySessionData,
                        args = args
                    )
                }
            }

            // Does the same as LoadMicroloanDetails in onAction: loading state, then refresh.
            BottomSheetAction2.LoadFormRestart -> {
                send(MicroloanEvent4.SetLoadingState)
                scope.launch { refreshDetails(repository = repository, args = args) }
            }

            // Hides only the review sheet; the other bottom sheet's visibility is untouched.
            BottomSheetAction2.DismissReviewStageBottomSheet -> {
                send(MicroloanEvent4.ReviewBottomSheetVisibility(isVisible = false))
            }

            else -> {}
        }
    }
}
