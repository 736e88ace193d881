/*
 * Builds the page's view binding by hand from a fragment's already-created view. Each required
 * child is looked up by id in a fixed order, and the binding is created only when every lookup
 * finds its view. The id variable holds the id being searched at each step. When a lookup returns
 * null, the nested checks fall through to the final throw, whose message names that id. The root
 * must be a LinearLayoutCompat, or the cast fails.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import uz.gallenex.retail.databinding.FragmentAttoControlBinding
import uz.anormobile.retail.R

class BindingFactory(arity: Int): (Fragment) -> FragmentAttoControlBinding {
  override fun invoke(fragment: Fragment): FragmentAttoControlBinding {
    // requireView throws if the fragment has no view, so this works only between onCreateView and
    // the view's destruction.
    val view = fragment.requireView()
    var name: ProgressBar?
    var id = R.id.check_loading
    name = ViewFinder.findChildViewById(id, view) as ProgressBar?
    if (name != null) {
      val name2: LinearLayoutCompat?
      id = R.id.child_linearPayment
      name2 = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat?
      if (name2 != null) {
        val name3: DiscreteScrollView?
        id = R.id.discreteScrollCards
        name3 = ViewFinder.findChildViewById(id, view) as DiscreteScrollView?
        if (name3 != null) {
          val name4: LinearLayout?
          id = R.id.linearAddCard
          name4 = ViewFinder.findChildViewById(id, view) as LinearLayout?
          if (name4 != null) {
            val name5: LinearLayoutCompat?
            id = R.id.linearAddCardContent
            name5 = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat?
            if (name5 != null) {
              val name6: LinearLayout?
              id = R.id.linearCardOptions
              name6 = ViewFinder.findChildViewById(id, view) as LinearLayout?
              if (name6 != null) {
                val name7: LinearLayout?
                id = R.id.linearCardSettings
                name7 = ViewFinder.findChildViewById(id, view) as LinearLayout?
                if (name7 != null) {
                  val name8: FrameLayout?
                  id = R.id.linearPayment
                  name8 = ViewFinder.findChildViewById(id, view) as FrameLayout?
                  if (name8 != null) {
                    val name9: ProgressBar?
                    id = R.id.progress_monitoring
                    name9 = ViewFinder.findChildViewById(id, view) as ProgressBar?
                    if (name9 != null) {
                      val name10: RecyclerView?
                      id = R.id.recyclerViewMonitoring
                      name10 = ViewFinder.findChildViewById(id, view) as RecyclerView?
                      if (name10 != null) {
                        // The root is cast only after ten children are found; a root of another
                        // type throws ClassCastException instead of the missing-view error.
                        val root = view as LinearLayoutCompat
                        val name11: TextView?
                        id = R.id.textDontHave
                        name11 = ViewFinder.findChildViewById(id, view) as TextView?
                        if (name11 != null) {
                          return FragmentAttoControlBinding(
                              root, name, name2, name3, name4, name5, name7, name8, name9,
                              name10)
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if linearCardSettings is absent, id still holds R.id.linearCardSettings, and the
    // message carries that id's resource name.
    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
  }
}
