/*
 * Request states for the installment status timeline: success with its data, loading, and error.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.status.timeline.data.model.InstallmentStatusTimelineModel

sealed interface RequestState2 {
    class SuccessState(val data: InstallmentStatusTimelineModel) : RequestState2

    object LoadingState2 : RequestState2 {
        /**
         * Equality holds for any instance of this type, and a fixed hash code keeps it consistent
         * with equals.
         */
        override fun equals(other: Any?) = this === other || other is LoadingState2
        override fun hashCode() = 930583768
        override fun toString() = "RequestLoading"
    }

    object ErrorState : RequestState2 {
        override fun equals(other: Any?) = this === other || other is ErrorState
        override fun hashCode() = -1422148444
        override fun toString() = "RequestError"
    }
}
