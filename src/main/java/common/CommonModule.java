package common;

/**
 * Module of the application component, which takes two instances of it.
 */
public final class CommonModule {
    public CommonModule() {
    }

    /**
     * The application component makes its second instance through this one, with a null marker.
     */
    public CommonModule(Object marker) {
    }
}
