package uz.myid.android.sdk

/**
 * The app as the money-send screens reach it: [instance] is the app, whose [component] is the
 * [AppContainer] of shared services.
 */
object App {
    val instance: App
        get() = this

    val component: AppContainer
        get() = AppContainer.getContainer()
}
