package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.gallenex.feature.installment.status.timeline.data.model.InstallmentStatusTimelineModel
import uz.myid.android.sdk.BannerModel.BannerFactory.createBanner

/*
 * Written from their callers (no file holds them): the installment status timeline's model names
 * (InstallmentStatusTimelineModel), its source and mapper (InstallmentStatusTimelineRepository), and its
 * executor (LoadStatusTimelineCoroutine pushes each load's result into it), the screen's store.
 */

/** A step of the timeline. */
typealias Hy4 = StepIndicatorModel

/** A step's kind: processing and finished steps are active, steps to do are not. */
typealias Ky4 = StepType

/** The timeline's banner. */
typealias US = BannerModel

/** Where an installment's timeline is loaded from. */
interface InstallmentStatusTimelineSource {
    suspend fun loadTimeline(id: Long, onSuccess: (InstallmentStatusTimelineModel) -> Unit, onFailure: () -> Unit)
}

/** The card status answer as the timeline shows it: its title, each status as a step (with the time it finished), the banner. */
class InstallmentStatusTimelineMapper {
    fun map(response: InstallmentStatusTimelineResponse): InstallmentStatusTimelineModel =
        InstallmentStatusTimelineModel(
            mainTitle = response.mainTitle,
            statusList = response.statuses.mapIndexed { index, status ->
                StepIndicatorModel(
                    type = InstallmentStatusTimelineModel.getStepStatus(status.status),
                    title = TextValue(status.title),
                    subtitle = status.finishedAt?.let { TextValue(it) },
                    hideLine = index == response.statuses.lastIndex,
                )
            },
            bannerModel = IdentifiedItem2.createBanner(
                TextValue(response.bannerInfo.title),
                IconValue(response.bannerInfo.imageUrl, null, null),
                TextValue(response.bannerInfo.description),
            ),
        )
}

/** What the timeline's screen sends: a retry after a failed load, which loads the timeline again. */
sealed interface InstallmentStatusTimelineIntent {
    data object RetryClicked : InstallmentStatusTimelineIntent
}

/** The timeline's store: loads the installment's timeline on start and on each intent into [state]. */
class InstallmentStatusTimelineExecutor(
    val repository: InstallmentStatusTimelineSource,
    installmentId: Long,
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        InstallmentStatusTimelineState(
            installmentId = installmentId,
            mainTitle = TextValue(""),
            statusList = emptyList(),
            bannerModel = IdentifiedItem2.createBanner(TextValue(""), IconValue("", null, null), null),
            requestStatus = InstallmentStatusTimelineState.RequestStatus.Loading,
        )
    )

    val state: StateFlow<InstallmentStatusTimelineState> = mutableState

    init {
        load()
    }

    fun accept(intent: InstallmentStatusTimelineIntent) = when (intent) {
        InstallmentStatusTimelineIntent.RetryClicked -> load()
    }

    private fun load() {
        updateState(RequestState2.LoadingState2)
        viewModelScope.launch { LoadStatusTimelineCoroutine(this@InstallmentStatusTimelineExecutor, state.value.installmentId)() }
    }

    fun updateState(request: RequestState2) = mutableState.update {
        when (request) {
            is RequestState2.SuccessState -> it.copy(
                mainTitle = TextValue(request.data.mainTitle),
                statusList = request.data.statusList,
                bannerModel = request.data.bannerModel,
                requestStatus = InstallmentStatusTimelineState.RequestStatus.Success,
            )
            RequestState2.LoadingState2 -> it.copy(requestStatus = InstallmentStatusTimelineState.RequestStatus.Loading)
            RequestState2.ErrorState -> it.copy(requestStatus = InstallmentStatusTimelineState.RequestStatus.Error)
        }
    }
}
