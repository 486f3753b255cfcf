package standin;

/** Stand-in for the DOW ad network's servers. */
final class DowBackend {

    private DowBackend() {
    }

    static void register() {
    }
}
