/*
 * Declares ObjectCallback$Exception, an unchecked exception with no members of its own.
 */
package com.quatalin.hce.internal.callback;

public class ObjectCallback$Exception extends RuntimeException {}
