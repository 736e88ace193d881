package uz.gallenex.app.navigator.microloan

import uz.myid.android.sdk.NavResult

/**
 * What the microloan flow asks its host to do once it closes; published under
 * "key_microloan_flow_result".
 */
sealed interface MicroloanResultAction : NavResult {
    data object GoToMain : MicroloanResultAction

    data object OpenCreditRateForm : MicroloanResultAction
}
