/*
 * An empty interface with no members; implementing it adds only the type itself.
 */
package uz.myid.android.sdk;

public interface Tagged {
}
