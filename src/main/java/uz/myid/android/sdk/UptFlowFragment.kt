package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.color.MaterialColors
import uz.anormobile.retail.R
import uz.gallenex.feature.upt.flow.api.args.UptFlowArg
import uz.gallenex.feature.upt.flow.api.args.UptRootScreen

/*
 * The UPT flow's host (UptFlowFragment, opened with UptFlowArg as ProfileScreenCommand's case 10
 * writes it), which no file holds: its sending root is the first commit's SendingCountryFragment
 * (the country and receipt-method step), shown in the host and served its deps by it; its history
 * root (SwitchCallback's case 10) is the written UptHistoryFragment.
 */

/** The UPT flow: its root screen as its argument names it (the sending root: the country step; the history). */
class UptFlowFragment : BaseFragment2(), DepsProvider {

    override val depsMap: Map<Class<out BaseComponent>, BaseComponent>
        get() {
            val deps = uz.myid.android.sdk.findDeps(this, AstraSendServices::class.java)
            return mapOf(SendingCountryDeps::class.java to SendingCountryDeps(deps.activity, deps.transferService))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply {
            id = R.id.upt_flow_container
            setBackgroundColor(MaterialColors.getColor(this, android.R.attr.colorBackground))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val root = if (requireArguments().argsFor<UptFlowArg>().screen == UptRootScreen.Sending) SendingCountryFragment() else UptHistoryFragment()
            childFragmentManager.beginTransaction().replace(R.id.upt_flow_container, root).commit()
        }
    }

    companion object {
        /** What the dispatcher's case 10 reads before it opens the flow: no flags are set. */
        val flags = 0
    }
}

/** A fragment that takes its screen's arguments (the flow hosts, the code screens). */
typealias ArgsFragment = BaseFragment2

/** The screen's arguments under their class name, where its host reads them. */
fun ArgsFragment.putArg(arg: Parcelable) = setScreenArgs(arg)
