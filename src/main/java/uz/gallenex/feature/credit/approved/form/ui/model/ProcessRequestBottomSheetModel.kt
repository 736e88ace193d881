/*
 * Holds process-request bottom sheet state. Built without arguments, it is hidden and has no
 * title, text or loading status.
 */
package uz.gallenex.feature.credit.approved.form.ui.model

import uz.myid.android.sdk.ObjectWrapper
import uz.myid.android.sdk.StatusUiState

data class ProcessRequestBottomSheetModel(
    val isVisible: Boolean = false,
    val title: ObjectWrapper? = null,
    val text: ObjectWrapper? = null,
    val loadingStatusModel: StatusUiState? = null,
)
