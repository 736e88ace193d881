package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ViewDataBinding

/** A data binding with its constructor's arguments in the order the shrunk bindings pass them. */
abstract class BindingBase(localFieldCount: Int, root: View, bindingComponent: Any?) :
    ViewDataBinding(bindingComponent, root, localFieldCount)
