package uz.myid.android.sdk

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of an included loading cover: only its root is shown or hidden. */
class LoadingContentBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
