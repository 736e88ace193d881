/*
 * Holds an HTTP status code and body bytes in final fields, which the constructor validates, and
 * prints a short summary that gives the body's size rather than its contents.
 */
package com.quatalin.hce.http;

import com.quatalin.hce.dao.TransactionStringDecoder;

public class HTTPResponse {

    public static final int HTTP_OK = 200;

    public final int statusCode;
    public final byte[] content;

    public HTTPResponse(int statusCode, byte[] content) {
        // Only 100 to 599 inclusive is accepted, so 200 passes, while 99 or 600 throw
        // IllegalArgumentException.
        if (statusCode < 100 || statusCode > 599) {
            throw new IllegalArgumentException(TransactionStringDecoder.subSequence("", 6) + statusCode + TransactionStringDecoder.subSequence("", 119));
        }

        // An empty array is allowed but null is not, and toString relies on this when it reads
        // content.length.
        if (content == null) {
            throw new IllegalArgumentException(TransactionStringDecoder.subSequence("", 1363));
        }

        this.statusCode = statusCode;
        // The array is stored as given and not copied, so later writes by the caller change this
        // response's content.
        this.content = content;
    }

    public byte[] getContent() {
        return content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(TransactionStringDecoder.subSequence("", 94));
        sb.append(statusCode);
        sb.append(TransactionStringDecoder.subSequence("", 407));

        // Ends with the body length, so a 5-byte body contributes 5 followed by the closing brace.
        return sb.append(content.length).append('}').toString();
    }
}
