package uz.myid.android.sdk

/**
 * The base of the cross-conversion and own-card payment screens: the same setupViews and
 * onViewCreated(view) hooks as [BaseFragment].
 */
typealias BaseFragment9 = BaseFragment
