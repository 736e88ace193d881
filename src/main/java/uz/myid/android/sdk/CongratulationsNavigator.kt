package uz.myid.android.sdk

/** The congratulations screen's navigator: the component injects the flow's presenter into it. */
typealias CongratulationsNavigator = RemoteIdentificationPresenter
