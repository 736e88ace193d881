/*
 * Click handler that flips a boolean flag and switches an expandable view between visible and
 * gone.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ObservableBoolean

class ToggleVisibilityListener(val visibilityFlag : ObservableBoolean, val binding : ToggleViewBinding) : Function1<View, Unit> {
    override fun invoke(button: View) {
        visibilityFlag.set(!visibilityFlag.get())

        // The view's own visibility, not the flag, decides the new state, so an invisible view
        // becomes visible.
        if (binding.expandableView.getVisibility() == View.VISIBLE){
            binding.expandableView.visibility = View.GONE
        }else{
            binding.expandableView.visibility = View.VISIBLE

        }
    }
}
