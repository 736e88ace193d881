package uz.myid.android.sdk

import android.view.View

// Cases of the R8-merged HomeClickListener3 that no file constructs (other versions' screens); kept whole, out of the build.
class HomeClickListener3Unused(private val fragment: HomeFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                UiUtils.openFragment(supportFragmentManager, TabsBinding(), true, true)
            }
        }
    }
}
