package uz.myid.android.sdk

/**
 * A component of the domain layer.
 */
interface DomainComponent
