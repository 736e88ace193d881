package uz.myid.android.sdk

/** The name that the deposits list gives [BaseFragment]: it overrides onViewCreated(view). */
typealias BaseContentFragment = BaseFragment
