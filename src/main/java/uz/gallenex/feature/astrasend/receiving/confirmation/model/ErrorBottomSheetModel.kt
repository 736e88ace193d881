/*
 * Carries an error message; by default it is visible and typed SERVER_ERROR, overriding isVisible
 * and skipPartiallyExpanded from uZ2.
 */
package uz.gallenex.feature.astrasend.receiving.confirmation.model

import uz.myid.android.sdk.uZ2

data class ErrorBottomSheetModel(
    val message: String,
    val type: ErrorType = ErrorType.SERVER_ERROR,
    override val isVisible: Boolean = true,
    override val skipPartiallyExpanded: Boolean = true
) : uZ2()
