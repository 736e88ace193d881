package uz.myid.android.sdk

import android.view.View

class ToggleOrActionClickListener(
  private val fragment: CreditMicrodebtFormFragment,
  private val eventId: Int,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    // eventId 0 performs the form action, any other value toggles the work section
    when (eventId) {
      0 -> {
        fragment.navigateBack()
      }
      else -> {
        val state = fragment.isWorkVisible.get()
        // Reads then writes, flipping the current visibility.
        fragment.isWorkVisible.set(!state)
      }
    }
  }
}
