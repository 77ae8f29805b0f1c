/*
 * IOException subtype that declares no fields, methods or constructors of its own.
 */
package http;

import java.io.IOException;

public class HttpException extends IOException {
}
