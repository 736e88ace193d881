/*
 * Pairs a StatusUiState with an optional CalendarEvent, which is null when omitted.
 */
package uz.gallenex.feature.credit.maturity.date.form.ui.model

import uz.myid.android.sdk.CalendarEvent
import uz.myid.android.sdk.StatusUiState

class LoadingStatus(
    val loadingStatusModel: StatusUiState,
    val intent: CalendarEvent? = null,
)
