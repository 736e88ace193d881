package uz.myid.android.sdk

/**
 * Deps key the auth flow serves to its nested screens; it declares no members of its own.
 */
interface AuthFeatureDeps : BaseComponent

/**
 * The phone number screen asks for its deps under this name: the flow's navigator, store factory,
 * language, analytics, feature flags, strings, session and repository.
 */
typealias AuthLoginDeps = SessionProvider2
