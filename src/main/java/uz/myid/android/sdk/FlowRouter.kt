package uz.myid.android.sdk

/** The router of a flow's screens, as the host hands it to the flow (AppComponentImpl.flowRouter()). */
interface FlowRouter {
    val router: ScreenNavigator
}
