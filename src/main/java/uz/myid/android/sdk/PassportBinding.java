/*
 * Declares a subtype of AbstractValueDecoder that adds no members of its own.
 */
package uz.myid.android.sdk;

public final class PassportBinding extends AbstractValueDecoder {
}
