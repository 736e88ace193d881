/*
 * Shows the result of a code word change. On view setup it tells the main view model the code
 * changed. It tracks the same success-screen event on each resume and on each button tap, so a tap
 * adds a second event.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.Fragment
import uz.anormobile.retail.R
import uz.myid.android.sdk.binding.viewBinding

class ChangeCodeResultFragment2 : MainBaseFragment(R.layout.fragment_change_code_result) {

   private val binding by viewBinding { fragment: Fragment -> ChangeCodeResultBinding.bind(fragment.requireView()) }

   override fun initViews(view: View) {

      mainViewModel.onCodeChanged()

      binding.button.setOnClickListener {

         AppContainer.instance.get().analytics().track(CodeWordSuccessScreen2())
      }
   }

   override fun onResume() {
      super.onResume()

      AppContainer.instance.get().analytics().track(CodeWordSuccessScreen2())
   }
}
