/*
 * Keeps one static counter that every class in the package shares.
 */
package talveDor;

class CallCounter
{
	/**
	 * Starts at zero and is unsynchronized, so concurrent updates can be lost.
	 */
	public static int count;
}
