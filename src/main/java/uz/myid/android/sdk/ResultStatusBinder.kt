/*
 * Updates a result status view from installment review states, acting only when the review status
 * changes. accept casts each value, stores the status in currentStatus, and on the first value or
 * a change sets the presenter state, the view's status style and the icon. WAITING and REJECTED
 * get their own state and style; any other status only changes the icon.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.result.ResultStatus

class ResultStatusBinder(
    val resultBinding: ResultStatusPresenter
) : ValueListener<Any>
{
    var currentStatus: InstallmentApplicationUiStatus? =
        null

    override fun accept(model: Any)
    {

        val previousStatus: InstallmentApplicationUiStatus?
        val nextStatus: InstallmentApplicationUiStatus

        // A value of any other type makes this cast throw ClassCastException.
        val model = model as InstallmentReviewResultState

        nextStatus = model.reviewStatus
        previousStatus = currentStatus
        // The new status is stored before rendering. For the sequence WAITING, WAITING, REJECTED,
        // only the first and third calls update the view.
        currentStatus = nextStatus

        if (previousStatus == null || nextStatus != previousStatus)
        {


            val view = resultBinding.resultView

            when (nextStatus)
            {

                InstallmentApplicationUiStatus.WAITING -> {
                    // A waiting application is shown in the waiting state with the default
                    // status style.
                    resultBinding.state.setState(ResultStatusPresenter.ResultState.WAITING)
                    view.status = ResultStatus.DEFAULT
                }

                // A rejected application is shown in the rejected state with the error status
                // style.
                InstallmentApplicationUiStatus.REJECTED  -> {
                    resultBinding.state.setState(ResultStatusPresenter.ResultState.REJECTED)
                    view.status = ResultStatus.ERROR
                }

                else  -> Unit
            }

            // The icon comes from the status itself and is applied for every status, including
            // those the when skips.
            val drawableResId = nextStatus.iconRes
            view.setIconResource(drawableResId)

        }

    }

}
