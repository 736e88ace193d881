/*
 * When views are created, binds the identified-info layout, gives it a fragment-owned visibility
 * flag and routes the banner close button to onIdentifiedNowClicked.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

class IdentifiedInfoFragment :
  BaseMainFragment(R.layout.sub_identified_info) {

  private lateinit var binding: SubIdentifiedInfoBinding
  /**
   * Starts as true and is handed to the binding as visibleState, so the layout begins in its
   * visible state.
   */
  private val identifiedVisible = ObservableBoolean(true)

  override fun initViews(view: View) {
    binding = SubIdentifiedInfoBinding.bind(view).apply {
      visibleState = identifiedVisible

      bannerIdentifiedNowClose.setOnClickListener {
        onIdentifiedNowClicked()
      }

      identifiedInfoButton.setOnClickListener {
      }

      bannerIdentifiedNow.setOnClickListener {
      }
    }
  }

  companion object {

    const val DEFAULT_FLAG: Int = 0
  }
}
