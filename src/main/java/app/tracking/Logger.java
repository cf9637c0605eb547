package app.tracking;

/**
 * Logger named after the class that creates it; the tracking classes each create one in their
 * static initialiser.
 */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }
}
