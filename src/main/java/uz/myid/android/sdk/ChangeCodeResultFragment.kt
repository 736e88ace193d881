/*
 * Shows the result screen after a code change. Its done button finishes the whole hosting
 * activity, not just this fragment.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import uz.anormobile.retail.R
import uz.myid.android.sdk.binding.viewBinding

internal class ChangeCodeResultFragment : BaseMainFragment(R.layout.fragment_change_code_result) {

    private val binding: FragmentChangeCodeResultBinding by viewBinding {
        FragmentChangeCodeResultBinding.bind(it.requireView())
    }


    override fun initViews(view: View) {
        binding.buttonDone.setOnClickListener { requireActivity().finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so it fires again whenever the fragment is recreated.
        AppContainer.getContainer().analytics().track(CodeWordSuccessScreen2())
    }

}
