/*
 * Drives the remote identification screen. onCreate creates a fragment-scoped view model.
 * onViewCreated needs that view model before it observes resultData and launches a state collector
 * in the lifecycle scope. It then binds the views, hides the detailed-info button, and wires back
 * navigation and the continue button. resultLauncher is registered while the fragment is
 * constructed, since the Activity Result API needs registration before the fragment is created;
 * its results go to ActivityResultHandler(this, 1).
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.auth.remote.RemoteIdentificationViewModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.ActivityResultCallback as ActivityResultHandler
import uz.myid.android.sdk.ClickDispatcher9 as IndexedClickListener

class RemoteIdentificationFragment : BaseFragment(R.layout.fragment_remote_identification) {

    private lateinit var binding: RemoteIdentificationBinding
    internal lateinit var viewModel: RemoteIdentificationViewModel

    override fun onViewCreated(view: View) {
        viewModel.resultData.observe(
            viewLifecycleOwner,
            RemoteIdentificationObserver(RemoteIdentificationResultHandler(this))
        )

        CoroutineLaunchers.launch(
            LifecycleScopes.get(this),
            null,
            null,
            RemoteIdentificationStateCollector(this, null),
            3
        )

        RemoteIdentificationBinding.bind(view).let { b ->
            binding = b

            b.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            binding.btnDetailedInfo.visibility = View.GONE
            binding.buttonContinue.setOnClickListener(IndexedClickListener(this, 9))
        }
    }

    internal val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentResultContract(), ActivityResultHandler(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, which reads viewModel first; otherwise the lateinit
        // access throws.
        viewModel = ViewModelProvider(this)[RemoteIdentificationViewModel::class.java]
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
