package client;

/**
 * Module of the application component.
 */
public final class ClientModule {
}
