/*
 * Part of the backend stand-in (see BackendServer): the training endpoints (peixun/).
 */
package backend;

final class TrainingApi {
    private TrainingApi() {
    }

    static void register(BackendServer server) {
    }
}
