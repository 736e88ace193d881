package uz.myid.android.sdk

/**
 * One option of a selectable field; options are listed by sortOrder.
 */
data class FieldValueOption(val sortOrder: Int)
