// Part of the stand-in backend server (see StandInServer): device detail and device operations.
package standin.server;

final class DeviceEndpoints {

    private DeviceEndpoints() {
    }

    static void register(final StandInServer s) {
    }
}
