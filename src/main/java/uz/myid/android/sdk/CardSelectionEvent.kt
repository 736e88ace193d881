package uz.myid.android.sdk

/**
 * An event of the card selection, such as LaunchSelectCardDialog.
 */
interface CardSelectionEvent
