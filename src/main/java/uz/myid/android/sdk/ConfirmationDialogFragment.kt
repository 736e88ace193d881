/*
 * Bottom-sheet fragment that shows a confirmation prompt backed by a state store. Its dependencies
 * are built from the dialog arguments, and their state seeds the store. Button taps send confirm
 * or cancel actions into the store. Each emitted state sets the title, subtitle and both button
 * texts from resource ids. An OnResult action passes its result to the router and then closes the
 * sheet.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import uz.gallenex.feature.myhome.confirmation.dialog.args.MyHomeConfirmationDialogArgs
import uz.anormobile.retail.R

class ConfirmationDialogFragment :
        BaseBottomSheetFragment(R.layout.myhome_confirmation_dialog_fragment)
{
    private val depsProvider = bindDeps {
        val args = requireArgs<MyHomeConfirmationDialogArgs>()
        MyHomeConfirmationDependencies(getDeps(), args)
    }
    
    private val stateHolder = bindState<StateHolder> {
        depsProvider.value.state
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = ConfirmationDialogBinding.bind(view)
        b.confirm.setOnClickListener { stateHolder.store.send(ConfirmationAction.OnConfirmClick) }
        b.cancel.setOnClickListener { stateHolder.store.send(ConfirmationAction.OnCancelClick) }
        
        collectWithLifecycle(stateHolder.store.stateFlow(), viewLifecycleOwner) {
            b.title.setText(it.titleResId)
            b.subtitle.setText(it.subtitleResId)
            b.confirm.setText(it.confirmTextResId)
            b.cancel.setText(it.cancelTextResId)
        }
        
        collectWithLifecycle(stateHolder.store.actionFlow(), viewLifecycleOwner) { action ->
            when (action) {
                is MyHomeConfirmationDialogAction.OnResult -> {
                    // The result is sent before dismiss(), so it is delivered while the fragment
                    // is still attached.
                    depsProvider.value.router.sendResult(action.result)
                    dismiss()
                }
            }
        }
    }
}
