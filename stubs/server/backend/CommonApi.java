/*
 * Part of the backend stand-in (see BackendServer) for common/ and receiver/. It owns no route and no table:
 * every list the shared screens ask for belongs to another part (Search_Aty: ContractApi, ClaimApi; Select_Aty:
 * ContractApi, ClaimApi, AccountApi, HomeApi, BusinessApi), the region picker reads the app's asset, the map
 * and OCR screens use SDK stand-ins, and push has no server call. /api/contract/getChanner (E-10) is only
 * called from dead code (Select_Aty.initChannelData) and is not served.
 */
package backend;

final class CommonApi {
    private CommonApi() {
    }

    static void register(BackendServer server) {
    }
}
