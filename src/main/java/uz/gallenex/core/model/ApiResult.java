/*
 * Marker interface for API call outcomes, with no members of its own.
 */
package uz.gallenex.core.model;

public interface ApiResult<T> {}
