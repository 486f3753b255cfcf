package standin;

/** Stand-in for the rice ad network's servers. */
final class RiceBackend {

    private RiceBackend() {
    }

    static void register() {
    }
}
