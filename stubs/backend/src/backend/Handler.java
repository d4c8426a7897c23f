// Part of the stand-in for the app's backend, which cannot be had: one endpoint.
package backend;

/**
 * One endpoint. The returned object is written as JSON with Gson (a List, JsonArray, JsonObject,
 * Map or bean); a returned String is written as text/plain. Throwing answers 500.
 */
@FunctionalInterface
public interface Handler {
    Object handle(Req req, Store store) throws Exception;
}
