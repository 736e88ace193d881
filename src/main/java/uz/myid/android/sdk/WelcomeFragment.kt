package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.Button
import uz.anormobile.retail.R

/**
 * The OSAGO welcome screen: what the insurance is, and a way in to the client's policies.
 */
class WelcomeFragment : BaseFragment(R.layout.fragment_insurance_welcome) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.startButton)?.setOnClickListener {
            InsuranceNavigator(requireActivity()).openStartScreen()
        }
    }
}
