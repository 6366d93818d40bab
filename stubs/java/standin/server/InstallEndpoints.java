// Part of the stand-in backend server (see StandInServer): device installation and re-installation.
package standin.server;

final class InstallEndpoints {

    private InstallEndpoints() {
    }

    static void register(final StandInServer s) {
    }
}
