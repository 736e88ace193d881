package uz.myid.android.sdk

import androidx.fragment.app.Fragment

/** The deps that the main screen (MainFragment) takes from its parents to build its component. */
interface FragmentDeps : BaseComponent {
    /** The hosts that may serve a fragment's deps (see [DepsParents.of]), as the screens that look up their deps call them. */
    companion object {
        fun parents(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)
    }
}

/** The hosts that may serve a fragment's deps: its parent fragments, nearest first, then its activity and application. */
object DepsParents {
    fun of(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)
}
