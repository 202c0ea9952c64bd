/*
 * Part of the backend stand-in (see BackendServer): the contract endpoints (chudan/): list, detail, save, audit, change, pickers, uploads.
 */
package backend;

final class ContractApi {
    private ContractApi() {
    }

    static void register(BackendServer server) {
    }
}
