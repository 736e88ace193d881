/*
 * Maps item intents to actions: back and close publish the matching label, and load launches a
 * LoadItemBlock for the intent's id in the executor's scope.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

class ApiServiceExecutor(@JvmField val apiService: ApiService) : BaseExecutor() {

    override fun executeIntent(intent: ItemsIntent) {
        when (intent) {
            is ItemsIntent.Back -> publish(ItemsLabel.Back)
            is ItemsIntent.Close -> publish(ItemsLabel.Close)
            is ItemsIntent.Load -> scope.launch(block = LoadItemBlock(this, intent.id))
            else -> {}
        }
    }
}
