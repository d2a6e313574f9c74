/*
 * Stand-in for the app store's billing service, which is not rebuilt here (see README). It always
 * answers unpaid; only a test's own call to answerPaidForTest may make it answer paid.
 */
package billing;

public final class PremiumBilling {
    private static boolean paid = false;

    private PremiumBilling() {
    }

    /** Whether premium has been bought: asked at start and again for a purchase request. */
    public static boolean premiumPurchased() {
        return paid;
    }

    public static void answerPaidForTest(boolean answer) {
        paid = answer;
    }
}
