package uz.myid.android.sdk

/**
 * Exposes the registry used to register and dispatch activity results.
 */
public interface ActivityResultOwner {
    public val activityResultRegistry: ResultRegistry
}
