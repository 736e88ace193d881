package uz.myid.android.sdk

/**
 * Holds the bottom sheet state for keyboard actions. keyboardActions must be assigned before it is
 * read.
 */
class KeyboardActionsHolder(val state: BottomSheet) : KeyboardActionScope {
    var focusRequester: HostContext? = null
    lateinit var keyboardActions: FieldSize
}
