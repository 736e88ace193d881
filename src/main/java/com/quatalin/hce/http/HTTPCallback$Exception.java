/*
 * Declares HTTPCallback$Exception, an unchecked exception that adds no fields or constructors.
 */
package com.quatalin.hce.http;

public class HTTPCallback$Exception extends RuntimeException {}
