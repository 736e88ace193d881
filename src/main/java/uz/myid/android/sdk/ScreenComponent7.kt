package uz.myid.android.sdk

/**
 * Deps key the auth flow serves to its nested screens; it declares no members of its own.
 */
interface ScreenComponent7 : BaseComponent
