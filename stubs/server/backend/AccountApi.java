/*
 * Part of the backend stand-in (see BackendServer): the account endpoints (my/): profile, passwords, wallet, bank cards, messages, team.
 */
package backend;

final class AccountApi {
    private AccountApi() {
    }

    static void register(BackendServer server) {
    }
}
