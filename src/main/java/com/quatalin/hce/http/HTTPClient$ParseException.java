/*
 * Declares HTTPClient$ParseException, a bare unchecked exception with no members of its own.
 */
package com.quatalin.hce.http;

public class HTTPClient$ParseException extends RuntimeException {}
