package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

/**
 * Pops the back stack back to the entry at [layoutId]; without [visible] that entry goes too.
 */
fun FragmentManager.setFragmentVisibility(layoutId: Int, visible: Boolean) {
    popBackStack(
        getBackStackEntryAt(layoutId).id,
        if (visible) 0 else FragmentManager.POP_BACK_STACK_INCLUSIVE
    )
}
