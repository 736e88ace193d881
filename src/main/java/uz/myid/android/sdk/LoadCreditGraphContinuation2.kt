/*
 * Loads credit graph data for the given parameters through the view model's repository, routing
 * the graph to graphData on success and error text to message otherwise.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.fragments.credit.model.GraphData
import uz.gallenex.retail.ui.main.fragments.credit.repay.RepayCreditViewModel

class LoadCreditGraphContinuation2(
    val viewModel: RepayCreditViewModel,
    val params: Map<String, String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result =
            viewModel.repository.loadCreditGraph(params)

        when (result) {
            is Success -> {
                val response = result.value

                // A null response, a false success flag or null data leaves graphData untouched.
                if (response != null && response.success) {
                    (response.data as GraphData?)
                        ?.let { data ->
                            viewModel.graphData.l(data)
                        }
                }
            }

            is ApiError -> {
                // ApiError holds its text in error, ApiCommonError in errorMessage; any other
                // result type does nothing.
                viewModel.message.l(result.error)
            }

            is ApiCommonError -> {
                viewModel.message.l(result.errorMessage)
            }
        }
    }
}
