// Part of the stand-in backend server (see StandInServer): locks opened by code and over Bluetooth LE.
package standin.server;

final class LockEndpoints {

    private LockEndpoints() {
    }

    static void register(final StandInServer s) {
    }
}
