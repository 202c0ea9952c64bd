/*
 * Part of the backend stand-in (see BackendServer): the claim endpoints (lipei/): reports, claim applications, surveys, repair orders, workbench.
 */
package backend;

final class ClaimApi {
    private ClaimApi() {
    }

    static void register(BackendServer server) {
    }
}
