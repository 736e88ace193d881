package uz.myid.android.sdk

/** Passes the entered query text on to the screen's search. */
class SearchQueryListener2(
    val screen: AddServiceFragment,
) : Lambda(1), Function1<String?, Unit> {

    override fun invoke(text: String?) {
        // A null text throws here; callers must pass non-null text.
        screen.search(text!!, null, null)
    }
}
