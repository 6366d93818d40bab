// Part of the stand-in backend server (see StandInServer): street lights: switch, dim, strategies, order and position.
package standin.server;

final class LightEndpoints {

    private LightEndpoints() {
    }

    static void register(final StandInServer s) {
    }
}
