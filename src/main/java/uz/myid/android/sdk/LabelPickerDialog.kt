/*
 * Compose bottom sheet that shows an add-card button above a list of labels driven by a
 * LabelPickerStore. The store's state decides whether the sheet is visible, and each effect it
 * emits closes the dialog and routes the result. Dependencies are built lazily from
 * LabelPickerDeps obtained through findDep, and the store is created from them.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.myid.android.sdk.CardTypeModalEffect as Label

internal class LabelPickerDialog : BaseDiFragment() {

    @JvmField
    val depsLazy =
        ChildDepsLazy(this, LabelPickerComponent::class.java.name) {
            LabelPickerComponentImpl(findDep<LabelPickerDeps>())
        }

    /**
     * The store is created from the component, keyed by its class name, with
     * ScreenLifecycle.State.CREATED passed in.
     */
    @JvmField
    val viewModelLazy =
        StoreHolder(this, LabelPickerStore::class.java.name, ScreenLifecycle.State.CREATED) {
            depsLazy.value.labelPickerStore()
        }

    @Composable
    override fun Content() {
        // The collected state supplies isModalShown, so the sheet's visibility follows the store.
        val actionHandler = viewModelLazy.store().toStateHolder().collectAsStateWithLifecycleWith()
        BottomSheetContent(
            onDismissRequest = { dismiss() },
            visible = actionHandler.value.isModalShown,
            showDragHandle = false,
            skipPartiallyExpanded = true,
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AddCardButton()
                    LazyColumnHost(
                        modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 12.dp, vertical = 16.dp),
                        content = LabelListContent(actionHandler, this@LabelPickerDialog)
                    )
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, so effects are collected with this fragment as their owner.
        collectWith(viewModelLazy.store().toFlow(), this, ::onLabel)
    }

    private fun onLabel(label: Label) {
        // The sheet closes first for every effect; then Confirm, Cancel and Create each call the
        // matching router method, and Create passes a new MarkerResult.
        dismiss()
        when (label) {
            Label.Confirm -> depsLazy.value.router().confirm()
            Label.Cancel -> depsLazy.value.router().cancel()
            Label.Create -> depsLazy.value.router().create(MarkerResult())
        }
    }
}
