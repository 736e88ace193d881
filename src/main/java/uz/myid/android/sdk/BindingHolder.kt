/*
 * Wraps a single ViewBinding so it can be passed around as one value.
 */
package uz.myid.android.sdk

import androidx.viewbinding.ViewBinding

class BindingHolder(val viewBinding: ViewBinding)
