/*
 * Pairs a request path with a handler that judges the response status and body.
 */
package app.tracking;

public interface ServerRequest {
    String getPath();

    ResponseHandler getResponseHandler();

    interface ResponseHandler {
        boolean handle(Tracker tracker, int status, String response);
    }
}
