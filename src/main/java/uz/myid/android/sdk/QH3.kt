package uz.myid.android.sdk

/**
 * Adds the N and builder_2 operations, both returning PH3 types, to the interfaces it extends.
 */
public interface QH3 : iI3<Au0<Any?>, i45<Any?>>, Fu0, Bu0 {

    public fun N(key: Au0<Any?>, value: i45<Any?>): PH3

    public fun builder_2(): PH3.a
}
