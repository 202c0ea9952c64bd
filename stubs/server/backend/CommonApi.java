/*
 * Part of the backend stand-in (see BackendServer): the shared pickers' catalogue lists (Select_Aty) and push-related data.
 */
package backend;

final class CommonApi {
    private CommonApi() {
    }

    static void register(BackendServer server) {
    }
}
