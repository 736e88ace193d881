/*
 * Shows a MyGov application history list taken from the fragment arguments, with a back button
 * that pops the fragment. The list goes to an adapter that is given the application name and a PDF
 * opener tied to this fragment.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovApplicationHistory

class MyGovHistoryFragment : BaseMainFragment(R.layout.mygov_history) {

    companion object {
        private const val DATA = "data"
        private const val NAME = "name"
        const val DEFAULT_FLAG = 0
    }


    private lateinit var binding: MyGovHistoryBinding


    override fun initViews(view: View) {
        binding = MyGovHistoryBinding.bind(view)
        binding.imageViewBack.setOnClickListener { popBack() }
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerViewData.layoutManager = layoutManager
        val appName = arguments?.getString(NAME)
        // A missing arguments bundle or DATA entry throws here, because null cannot be cast to the
        // non-null list type.
        val history = arguments?.getSerializable(DATA) as ArrayList<MyGovApplicationHistory>
        val adapter = MyGovHistoryAdapter(
            appName.orEmpty(),
            MyGovPdfOpener(this)
        )
        binding.recyclerViewData.adapter = adapter
        adapter.submitList(history)
    }
}
