/*
 * bind finds both loading views once from the root and keeps them for the caller.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of auth_second_device: the spinner and the dimmed background shown while loading. */
class FragmentNotClientSecondDeviceBinding private constructor(
    private val rootView: View,
    val secondDeviceProgress: ProgressBar,
    val secondDeviceLoadingBg: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * secondDeviceLoadingBg is typed as a plain View, so any widget under that id fits;
         * missing ids throw NullPointerException.
         */
        fun bind(view: View) = FragmentNotClientSecondDeviceBinding(
            view,
            view.findViewById(R.id.secondDeviceProgress)!!,
            view.findViewById(R.id.secondDeviceLoadingBg)!!,
        )
    }
}
