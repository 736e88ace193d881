package uz.myid.android.sdk

// What the other version's code word result screen (ChangeCodeResultFragment2) calls, under the names it uses.

/** The main screen's fragment base, with the main view model (`mainViewModel`) and `initViews`. */
typealias MainBaseFragment = BaseMainFragment

/** The result screen's binding (fragment_change_code_result). */
typealias ChangeCodeResultBinding = FragmentChangeCodeResultBinding

/** The result screen's one button, done. */
val FragmentChangeCodeResultBinding.button get() = buttonDone

/** The app's container, as `AppContainer.instance.get()` reaches it. */
fun AppContainer.get(): AppContainer = this
