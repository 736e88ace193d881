/*
 * Declares SynchronousHTTPCallback$NullPointerException, a bare unchecked exception adding no
 * members.
 */
package com.quatalin.hce.http;

public class SynchronousHTTPCallback$NullPointerException extends RuntimeException {}
