package uz.myid.android.sdk

/**
 * The kind of a data descriptor.
 */
abstract class DescriptorKind {
    object Enumerated : DescriptorKind()
    object Polymorphic : DescriptorKind()
}
