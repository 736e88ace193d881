/*
 * Declares HTTPException$NullPointerException, an unchecked exception that adds nothing to
 * RuntimeException.
 */
package com.quatalin.hce.http;

public class HTTPException$NullPointerException extends RuntimeException {}
