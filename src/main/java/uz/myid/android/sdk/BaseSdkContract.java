/*
 * Marker interface that adds no members to BaseComponent.
 */
package uz.myid.android.sdk;

public interface BaseSdkContract extends BaseComponent {
}
