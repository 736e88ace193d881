package modules;

/**
 * Module of the application component.
 */
public final class CoreModule {
}
