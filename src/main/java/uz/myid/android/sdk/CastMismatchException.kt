package uz.myid.android.sdk

/**
 * This exception is thrown when the cast does not succeed.
 */
public class CastMismatchException : ClassCastException {
    /**
     * Carries no message.
     */
    public constructor() : super()

    /**
     * message becomes the ClassCastException detail text.
     */
    public constructor(message: String) : super(message)
}
