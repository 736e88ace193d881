package uz.myid.android.sdk

/** What the code word screen sends to its store. */
sealed interface AuthSecretCodeIntent {
    /** The header's back arrow. */
    data object Back : AuthSecretCodeIntent

    class SecretChanged(val value: String) : AuthSecretCodeIntent

    /** The repeat of a new code word changed. */
    class ConfirmChanged(val value: String) : AuthSecretCodeIntent

    /** A field took the focus. */
    data object Focus : AuthSecretCodeIntent

    /** "Forgot the code word?" */
    data object RecoverCode : AuthSecretCodeIntent

    data object Submit : AuthSecretCodeIntent
}

/** The analytics' name for the screen's intents. */
typealias SecretCodeIntent = AuthSecretCodeIntent

// The store's parts under the names that SecretCodeStore gives them.
typealias CompositeExecutor<Intent, Action, State, Message, Label> = ActionExecutors<Intent, Action, State, Message, Label>

typealias AuthSecretCodeReducer = StateReducer3

/** A code word field's errors before anything is typed. */
val EmptyCode: List<Any> = emptyList()
