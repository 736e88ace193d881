package uz.myid.android.sdk

/**
 * Screens the merged dispatchers open under other names. The app's entry screen (where the
 * payment router's goToHome and the flow navigators' close lead) and the home screen (balance
 * toggle, home view model) are both the home tab, HomeFragment.
 */
typealias EntryFragment = HomeFragment

typealias HomeScreenFragment = HomeFragment

/**
 * The face screen the identification goes on to from the face check's result (onContinue): the
 * identification's own face camera.
 */
typealias FaceFragment = FaceCameraFragment
