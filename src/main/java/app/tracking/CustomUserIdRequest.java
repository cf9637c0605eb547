/*
 * Defines a queued request of type CUSTOM_USER_ID sent to /set_device_for_custom_id. Its handler
 * accepts a reply only by checking the status code and the JSON body.
 */
package app.tracking;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomUserIdRequest extends BaseRequest {

    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
        String simpleName = CustomUserIdRequest.class.getSimpleName();
        new Logger(simpleName);
    }

    public CustomUserIdRequest(long requestQueuedAt) {
        super("CUSTOM_USER_ID", requestQueuedAt);
    }

    @Override
    public final ResponseHandler getResponseHandler() {
        return new CustomUserIdResponseHandler();
    }

    @Override
    public final String getPath() {
        return "/set_device_for_custom_id";
    }

    public final class CustomUserIdResponseHandler implements ResponseHandler {
        @Override
        public final boolean handle(Tracker tracker, int status, String response) {
            // Success needs a status of 200 and a JSON body whose status field equals ok ignoring
            // case, so "OK" passes. A missing field defaults to empty and fails, and unparsable
            // JSON also fails.
            if (status != 200)
                return false;
            boolean isOk;
            try {
                JSONObject jsonResponse = new JSONObject(response);
                isOk = jsonResponse.optString("status", "").equalsIgnoreCase("ok");
            } catch (JSONException e) {
                int defaultValue = DEFAULT_VALUE;
                return false;
            }
            if (!isOk) {
                return false;
            }
            return true;
        }
    }
}
