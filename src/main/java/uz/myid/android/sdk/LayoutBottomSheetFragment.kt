/*
 * Bottom sheet dialog fragment whose content comes from the layout resource id given to the
 * constructor. onCreateView is final, so subclasses choose only the layout, not how it is
 * inflated.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class LayoutBottomSheetFragment(
    val LayoutIsVisibleModel: Int
) : BottomSheetDialogFragment() {

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIsVisibleModel, container)
        return view
    }
}
