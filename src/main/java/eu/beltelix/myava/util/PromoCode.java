/*
 * Prints a promo code built from a random UUID in upper case: its first eight hex characters, a
 * dash, then the next eight hex characters with the dashes removed.
 */
package eu.beltelix.myava.util;

import java.util.UUID;

public class PromoCode {

	public static void main(String[] args) {
		
		UUID uuid = UUID.randomUUID();
	    String randomUUIDString = uuid.toString().toUpperCase();
	
	    String firstPart = randomUUIDString.substring(0, randomUUIDString.indexOf('-'));
	    String secondPart = randomUUIDString.substring(randomUUIDString.indexOf('-') + 1);
	    
	    // The first ten characters after the first dash are two 4-character groups plus two
	    // dashes, which leaves eight characters once the dashes are removed.
	    secondPart = secondPart.substring(0, 10).replace("-", "");
	    String promoCode = firstPart+"-"+secondPart;
	    
	    System.out.println("Random UUID String = " + randomUUIDString);
	    System.out.println("PromoCode = "+promoCode);

	}

}
