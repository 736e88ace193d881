package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel

/** The screens that the main screen opens outside its tabs, by the name their selection is logged under. */
object MainScreens {
    const val deposits = "deposits"
}

val MainViewModel.screens: MainScreens get() = MainScreens

/** The user left the main screen for [screen]: logged in the "Main" category under the screen's name. */
fun MainViewModel.selectScreen(screen: String) =
    AppContainer.init().getAnalyticsLogger().track(object : AnalyticsEvent2(4, screen, "Main") {})
