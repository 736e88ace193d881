package uz.myid.android.sdk

/**
 * What kind of item a selection list holds; [Kind] names one.
 */
interface SelectionType {
    interface Kind : SelectionType
}
