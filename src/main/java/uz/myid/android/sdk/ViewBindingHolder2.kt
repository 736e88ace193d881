/*
 * Holds one ViewBinding in a read-only property.
 */
package uz.myid.android.sdk

import androidx.viewbinding.ViewBinding

internal class ViewBindingHolder(
    val viewBinding: ViewBinding
)
