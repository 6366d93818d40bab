// Part of the stand-in backend server (see StandInServer): home map, device list and counts, areas, messages and the update check.
package standin.server;

final class MapEndpoints {

    private MapEndpoints() {
    }

    static void register(final StandInServer s) {
    }
}
