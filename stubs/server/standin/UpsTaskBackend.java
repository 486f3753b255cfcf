package standin;

/** Stand-in for the UPS backend's task, login and password endpoints (paths added to the UPS hosts). */
final class UpsTaskBackend {

    private UpsTaskBackend() {
    }

    static void register() {
    }
}
