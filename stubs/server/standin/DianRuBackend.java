package standin;

/** Stand-in for the DianRu ad network's servers. */
final class DianRuBackend {

    private DianRuBackend() {
    }

    static void register() {
    }
}
