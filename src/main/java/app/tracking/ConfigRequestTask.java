/*
 * Defers a request to the fixed /config path, with the given parameters and no headers, until the
 * task runs; it then hands the request and callback to the RequestClient.
 */
package app.tracking;

import java.util.HashMap;
import java.util.Map;

public final class ConfigRequestTask implements Runnable {
    public final RequestClient client;
    public final String path;
    public final Map params;
    public final Map headers;
    public final ResponseCallbacks.ResponseCallback callback;

    public ConfigRequestTask(RequestClient client, HashMap params, ResponseCallbacks.ResponseCallback callback) {
        this.client = client;
        this.path = "/config";
        this.params = params;
        this.headers = null;
        this.callback = callback;
    }

    @Override
    public final void run() {
        client.execute(path, params, headers, callback);
    }
}
