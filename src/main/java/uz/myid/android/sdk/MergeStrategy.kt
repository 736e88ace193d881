/*
 * Lists three merge choices: merge when possible, clear history, or never merge.
 */
package uz.myid.android.sdk

enum class MergeStrategy {
    MergeIfPossible, ClearHistory, NeverMerge
}
