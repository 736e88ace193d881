package uz.myid.android.sdk

class ApplyStringValueAction(val value: String) : (SemanticsScope) -> Unit {

    override fun invoke(keyboard: SemanticsScope) {
        // Stores the value as a single-item list, then sets role 5.
        keyboard.set(SemanticsKeys.contentDescription, BuilderUtils.singleList(value))
        setRole(keyboard, 5)
    }
}
