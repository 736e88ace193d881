package gallenex.legacy.insurances.presenter.screens.cheque

import java.io.File

/**
 * Mutually exclusive side effect is emitted to UI.
 * If interested in effect, UI should collect [ChequeScreenController.events] and handle all effects.
 */
internal sealed interface ChequeEffect {
    /**
     * When downloading the policy failed; carries the error message to show.
     */
    data class ShowError(val message: String) : ChequeEffect

    /**
     * When the policy PDF has been downloaded and should be opened.
     */
    data class OpenInsurancePolicy(val file: File) : ChequeEffect
}
