package talveDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringDecoderTest
{
	// The table's hidden literals are empty here, so the static block fails on its first substring.
	@Test
	public void firstUseFailsInStaticBlock() {
		ExceptionInInitializerError e = assertThrows(ExceptionInInitializerError.class, () -> {
			// Assigning this static field already initializes the class, so the error surfaces
			// here, before decode runs.
			StringDecoder.countEnabled = true;
			new StringDecoder().decode();
		});
		assertTrue(e.getCause() instanceof StringIndexOutOfBoundsException);
		assertEquals(0, CallCounter.count);
	}
}
