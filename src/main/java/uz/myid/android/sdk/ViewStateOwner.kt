package uz.myid.android.sdk

/**
 * A SecurityStateProvider that also returns a SelectLanguageComponent from selectLanguageStore.
 */
interface ViewStateOwner :
    SecurityStateProvider {
    fun selectLanguageStore(): SelectLanguageComponent
}
