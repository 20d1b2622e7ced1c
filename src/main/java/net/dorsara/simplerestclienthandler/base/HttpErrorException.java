/*
 * Unchecked exception with no message or fields; its type alone marks an HTTP error.
 */
package net.dorsara.simplerestclienthandler.base;

public class HttpErrorException extends RuntimeException {
}
