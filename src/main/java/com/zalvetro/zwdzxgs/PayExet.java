/*
 * A static pay hook for GameMainActivity; its empty body does nothing.
 */
package com.zalvetro.zwdzxgs;

public class PayExet {
	public static void pay(GameMainActivity activity) {
	}
	
}
