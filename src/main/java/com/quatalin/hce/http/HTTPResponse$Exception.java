/*
 * Declares HTTPResponse$Exception, an unchecked exception with no members of its own.
 */
package com.quatalin.hce.http;

public class HTTPResponse$Exception extends RuntimeException {}
