package com.tormeno.billing;

/**
 * Stand-in for Google Play billing, which is not rebuilt here: no purchase goes through. Only a
 * test's own call to setPaid makes purchase answer paid.
 */
public class PlayBilling {
	private static boolean paid = false;
	
	public static boolean purchase(String productId) {
		return paid;
	}
	
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}
}
