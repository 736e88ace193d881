/*
 * Declares a source of a nullable AmountHolder result plus its AvatarListItem details.
 */
package uz.myid.android.sdk

public interface AmountResultSource {
    public fun getResult(): AmountHolder?
    public fun getDetails(): AvatarListItem
}
