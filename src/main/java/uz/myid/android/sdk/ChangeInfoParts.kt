package uz.myid.android.sdk

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

// Written for ChangeInfoBottomSheet: the pieces no file holds, with only the members called.

/** The binding of dialog_change_info.xml: the views that BindingFactoryLambda looks up. */
class DialogChangeInfoBinding(private val rootView: LinearLayoutCompat, val btnContinue: AppCompatButton) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** The shrunk name of the fragment's view binding delegate. */
fun <T : ViewBinding> FragmentViewModels.createViewBinding(fragment: Fragment, bind: (Fragment) -> T): ReadOnlyProperty<Fragment, T> =
    viewBinding(fragment, bind)

/** The shrunk name of the view binding lookup. */
fun <T : View> ViewFinder.findChildView(id: Int, rootView: View): T? = findChildViewById(id, rootView)

/** Click dispatcher of the shrunk build; case 4: the change-info sheet's continue runs its listener and closes the sheet. */
class DropdownOpenListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> (target as ChangeInfoBottomSheet).let {
                it.listener()
                it.dismiss()
            }
        }
    }
}
