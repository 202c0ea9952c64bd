/*
 * Part of the backend stand-in (see BackendServer): the business endpoints (business/): qualification, staff, income.
 */
package backend;

final class BusinessApi {
    private BusinessApi() {
    }

    static void register(BackendServer server) {
    }
}
