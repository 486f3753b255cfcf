package standin;

/** Stand-in for the DianJoy ad network's servers. */
final class DianJoyBackend {

    private DianJoyBackend() {
    }

    static void register() {
    }
}
