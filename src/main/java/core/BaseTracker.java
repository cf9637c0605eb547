package core;

import settings.DefaultSettings;

/**
 * Base of app.launch.AppLauncher: it is built with the settings it keeps.
 */
public class BaseTracker {
    public final DefaultSettings settings;

    public BaseTracker(DefaultSettings settings) {
        this.settings = settings;
    }
}
