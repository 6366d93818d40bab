// Part of the stand-in backend server (see StandInServer): alarms and work orders.
package standin.server;

final class WorkEndpoints {

    private WorkEndpoints() {
    }

    static void register(final StandInServer s) {
    }
}
