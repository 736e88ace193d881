package uz.myid.android.sdk

/**
 * Subclasses NullPointerException, so existing catch blocks for NPE also catch this type.
 */
public class NullCheckException : NullPointerException {

    /**
     * Creates a [NullCheckException] without a detail message.
     */
    public constructor() : super()

    /**
     * Creates a [NullCheckException] instance with the specified detail message.
     *
     * @param message the detail message
     */
    public constructor(message: String) : super(message)
}
