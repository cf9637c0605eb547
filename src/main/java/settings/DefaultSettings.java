package settings;

/**
 * The settings that app.launch.AppLauncher hands to its core.BaseTracker base. Its callers only
 * create it.
 */
public class DefaultSettings {
    public DefaultSettings() {
    }
}
