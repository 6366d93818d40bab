// Part of the stand-in backend server (see StandInServer): inspection patrols, lists, fault reports and tasks.
package standin.server;

final class InspectionEndpoints {

    private InspectionEndpoints() {
    }

    static void register(final StandInServer s) {
    }
}
