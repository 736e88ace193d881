/*
 * Holds one Binding11 view binding as a read-only property.
 */
package uz.myid.android.sdk

class ViewBindingHolder6(
  val viewBinding: Binding11,
)
