package models;

/**
 * Module of the application component.
 */
public final class ModelModule {
}
