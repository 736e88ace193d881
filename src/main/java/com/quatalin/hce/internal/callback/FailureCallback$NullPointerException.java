/*
 * Declares FailureCallback$NullPointerException, an unchecked exception that adds no members.
 */
package com.quatalin.hce.internal.callback;

public class FailureCallback$NullPointerException extends RuntimeException {}
