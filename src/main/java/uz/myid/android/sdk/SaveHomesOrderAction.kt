/*
 * Saves the current homes order as a map from list position to item, and publishes a label if
 * saving fails.
 */
package uz.myid.android.sdk

class SaveHomesOrderAction(private val viewModel: MyHomeViewModel) {

    suspend operator fun invoke() {
        val homesData = viewModel.state().myHomes.items.withIndex().associateBy({ it.index }, { it.value })
        viewModel.repository.updateMyHomesOrder(homesData).onFailure {
            viewModel.publish(MyHomesLabel.NewOrderSavingFailed())
        }
    }

}
