package app.core;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class PowFetchTask extends TimerTask {
    public final PowController controller;
    public final int mode;

    public PowFetchTask(PowController controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    /**
     * The fetch runs on its own thread so network I/O never blocks the timer thread.
     */
    @Override
    public final void run() {
        final PowController controller = this.controller;
        final int mode = this.mode;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // A fetch only starts from state 0
                synchronized (controller) {
                    // State 1 is claimed under the lock, so two runs cannot fetch at once. Any
                    // state other than 0 or 2 returns without work.
                    if (controller.state == 0) {
                        controller.state = 1;
                    } else if (controller.state != 2) {
                        return;
                    } else {
                        // State 2 goes to the completed-state handler instead of fetching again.
                        controller.handleCompletedState();
                        return;
                    }
                }
                android.util.Log.println(4, "PoW", "Getting PoW Parameters from Akamai...\"");
                JSONObject params = null;
                HttpURLConnection connection = null;
                boolean success = false;
                try {
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(URLConnectionInstrumentation.openConnection(new URL(controller.getParametersUrl()).openConnection()));
                    // A stalled request is bounded to 15 s for connecting and 10 s for each read.
                    connection.setReadTimeout(10000);
                    connection.setConnectTimeout(15000);
                    connection.setRequestMethod("GET");
                    connection.setUseCaches(false);
                    connection.setRequestProperty("User-Agent", UserAgent.get());
                    int responseCode = connection.getResponseCode();
                    if (responseCode != 200) {
                        android.util.Log.println(6, "PoW", "Failed to get PoW Params, HTTP response code: " + String.valueOf(responseCode));
                        success = false;
                    } else {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuffer stringBuffer = new StringBuffer();
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            // readLine strips line breaks, so the body is joined without them
                            // before parsing.
                            stringBuffer.append(readLine);
                        }
                        bufferedReader.close();
                        params = new JSONObject(stringBuffer.toString());
                        success = true;
                    }
                } catch (JSONException e) {
                    android.util.Log.println(6, "PoW", "JSONException:" + e.toString());
                } catch (Exception e) {
                    android.util.Log.println(6, "PoW", "Exception:" + e.toString());
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including failures before any response.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Returns only when parameters were parsed and applied. An HTTP error, an
                // unreadable body or a rejected apply falls through to the failure path.
                if (!(params != null ? !controller.applyParameters(params, mode).booleanValue() : !success)) {
                    return;
                }
                controller.onFetchFailed();
                // Every mode but 1 retries, up to ten times
                if (mode != 1) {
                    // Each retry is scheduled 5 s later. Once retryCount reaches 10, this task
                    // schedules no more.
                    if (controller.retryCount < 10) {
                        controller.retryCount = controller.retryCount + 1;
                        controller.scheduleFetch(mode, 5000L);
                    }
                }
                // Resetting to 0 lets the next scheduled run claim the fetch again.
                controller.updateState(0);
            }
        }).start();
    }
}
