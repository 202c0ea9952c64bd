/*
 * Part of the backend stand-in (see BackendServer): the home page, car check and quotation endpoints (personal_home/).
 */
package backend;

final class HomeApi {
    private HomeApi() {
    }

    static void register(BackendServer server) {
    }
}
