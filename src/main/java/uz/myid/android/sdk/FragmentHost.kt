package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

/** Where a card selection is shown: the asking screen's fragment manager (written from its uses). */
interface FragmentHost {
    val fragmentManager: FragmentManager
}
