/*
 * Empty holder class with no members or behavior.
 */
package uz.gallenex.core.model.response;

public final class BaseResponseKt {}
