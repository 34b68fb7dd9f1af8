/* Stand-in shop server: routes of one area (filled in by the area's work). */
package stubserver;

final class OrderApi {
    private OrderApi() {
    }

    static void register(ShopServer s) {
    }
}
