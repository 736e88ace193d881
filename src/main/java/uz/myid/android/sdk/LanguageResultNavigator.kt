package uz.myid.android.sdk

/** Hands the language picked on the language screen back to the screen that opened it. */
interface LanguageResultNavigator {
    fun sendLanguageResult(result: ResourceTextId)

    fun send(message: ResourceTextId) = sendLanguageResult(message)
}
