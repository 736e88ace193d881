/*
 * Keeps a HolderViewBinding in the public read-only viewBinding property.
 */
package uz.myid.android.sdk

class ViewBindingHolder4(val viewBinding: HolderViewBinding)
