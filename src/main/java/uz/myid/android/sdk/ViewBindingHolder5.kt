/*
 * Wraps an ItemStoryBinding so the story item's views travel as one object.
 */
package uz.myid.android.sdk

class ViewBindingHolder5(val viewBinding: ItemStoryBinding)
