package statement;

/**
 * Module of the application component.
 */
public final class StatementModule {
}
