package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.mygov.info.MyGovServiceInfoViewModel

class ViewBindingFragment : BaseFragment1() {

    private val viewModel: MyGovServiceInfoViewModel by viewModels()
    lateinit var binding: MyGovServiceInfoBinding
    override fun onViewCreated(view: View) {
        // Bound here rather than held across views, so it must be reassigned on every view
        // creation.
        binding = MyGovServiceInfoBinding.bind(view)

        binding.imageViewBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Missing arguments become empty strings, so the observers always receive non-null values.
        val method = arguments?.getString("method").orEmpty()
        val name = arguments?.getString("name").orEmpty()

        binding.textView0.text = name
        val screenName = arguments?.getString("name").orEmpty()
        // Each observer runs in its own coroutine so neither blocks the other; both are tied to
        // the view lifecycle and stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            mygovSetupObservers(method, screenName)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            applicationsObserver(method, screenName)
        }
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
