/*
 * A static initializer fills a 72-entry string table by XOR-ing character segments of a data
 * string with a repeating seven-value key. decode() then parses entries of that table as integers
 * to pick each output byte's value, its index in a 30-byte array and a right shift, and turns the
 * array into a String. Class initialization fills the table before any decode call can run. When
 * the shared countEnabled flag is set, each finished decode also increments CallCounter.count.
 */
package talveDor;

class StringDecoder
{
	/**
	 * Holds the value between each read and its shifted store, so concurrent decode calls on one
	 * instance share it.
	 */
	int tempValue;
	/**
	 * Static, so one setting governs every instance's counting.
	 */
	public static boolean countEnabled;
		
    // Builds a 30-byte string from shifted values in the decoded table
    public String decode() {
        byte[] d = new byte[30];
        // Each pair of lines reads a table value, then stores it at a table-given index after an
        // unsigned right shift by a table-given amount, and the byte cast keeps only the low 8
        // bits. For example, 300 shifted by 1 gives 150, which casts to byte -106. Indices must
        // fall within 0..29, and positions never written stay zero.
        tempValue = Integer.valueOf(s[46]);
        d[Integer.valueOf(s[3])] = (byte) (tempValue >>> Integer.valueOf(s[67]));
        tempValue = Integer.valueOf(s[32]);
        d[Integer.valueOf(s[56])] = (byte) (tempValue >>> Integer.valueOf(s[9]));
        tempValue = Integer.valueOf(s[1]);
        d[Integer.valueOf(s[10])] = (byte) (tempValue >>> Integer.valueOf(""));
        tempValue = Integer.valueOf(s[21]);
        d[Integer.valueOf(s[36])] = (byte) (tempValue >>> Integer.valueOf(s[13]));
        tempValue = Integer.valueOf(s[62]);
        d[Integer.valueOf(s[14])] = (byte) (tempValue >>> Integer.valueOf(""));
        tempValue = Integer.valueOf(s[64]);
        d[Integer.valueOf(s[33])] = (byte) (tempValue >>> Integer.valueOf(s[19]));
        tempValue = Integer.valueOf(s[0]);
        d[Integer.valueOf(s[53])] = (byte) (tempValue >>> Integer.valueOf(s[18]));
        tempValue = Integer.valueOf(s[41]);
        d[Integer.valueOf(s[40])] = (byte) (tempValue >>> Integer.valueOf(s[30]));
        tempValue = Integer.valueOf(s[65]);
        d[Integer.valueOf(s[8])] = (byte) (tempValue >>> Integer.valueOf(s[22]));
        tempValue = Integer.valueOf(s[37]);
        d[Integer.valueOf(s[31])] = (byte) (tempValue >>> Integer.valueOf(""));
        tempValue = Integer.valueOf(s[42]);
        d[Integer.valueOf(s[44])] = (byte) (tempValue >>> Integer.valueOf(""));
        tempValue = Integer.valueOf(s[43]);
        d[Integer.valueOf(s[16])] = (byte) (tempValue >>> Integer.valueOf(s[22]));
        tempValue = Integer.valueOf(s[6]);
        d[Integer.valueOf(s[23])] = (byte) (tempValue >>> Integer.valueOf(s[18]));
        tempValue = Integer.valueOf(s[50]);
        d[Integer.valueOf(s[61])] = (byte) (tempValue >>> Integer.valueOf(s[11]));
        tempValue = Integer.valueOf(s[2]);
        d[Integer.valueOf(s[59])] = (byte) (tempValue >>> Integer.valueOf(""));
        tempValue = Integer.valueOf(s[39]);
        d[Integer.valueOf(s[70])] = (byte) (tempValue >>> Integer.valueOf(s[19]));
        tempValue = Integer.valueOf(s[47]);
        d[Integer.valueOf(s[12])] = (byte) (tempValue >>> Integer.valueOf(s[11]));
        tempValue = Integer.valueOf(s[24]);
        d[Integer.valueOf(s[52])] = (byte) (tempValue >>> Integer.valueOf(s[69]));
        tempValue = Integer.valueOf(s[68]);
        d[Integer.valueOf(s[66])] = (byte) (tempValue >>> Integer.valueOf(s[11]));
        tempValue = Integer.valueOf(s[29]);
        d[Integer.valueOf(s[45])] = (byte) (tempValue >>> Integer.valueOf(""));
        tempValue = Integer.valueOf(s[60]);
        d[Integer.valueOf(s[28])] = (byte) (tempValue >>> Integer.valueOf(s[67]));
        tempValue = Integer.valueOf(s[17]);
        d[Integer.valueOf(s[26])] = (byte) (tempValue >>> Integer.valueOf(s[63]));
        tempValue = Integer.valueOf(s[20]);
        d[Integer.valueOf(s[15])] = (byte) (tempValue >>> Integer.valueOf(""));
        tempValue = Integer.valueOf(s[55]);
        d[Integer.valueOf(s[71])] = (byte) (tempValue >>> Integer.valueOf(s[18]));
        tempValue = Integer.valueOf(s[25]);
        d[Integer.valueOf(s[7])] = (byte) (tempValue >>> Integer.valueOf(s[5]));
        tempValue = Integer.valueOf(s[27]);
        d[Integer.valueOf(s[51])] = (byte) (tempValue >>> Integer.valueOf(""));
        tempValue = Integer.valueOf(s[35]);
        d[Integer.valueOf(s[4])] = (byte) (tempValue >>> Integer.valueOf(s[69]));
        tempValue = Integer.valueOf(s[38]);
        d[Integer.valueOf(s[48])] = (byte) (tempValue >>> Integer.valueOf(s[49]));
        tempValue = Integer.valueOf(s[57]);
        d[Integer.valueOf(s[34])] = (byte) (tempValue >>> Integer.valueOf(s[11]));
        tempValue = Integer.valueOf(s[54]);
        d[Integer.valueOf(s[58])] = (byte) (tempValue >>> Integer.valueOf(""));
		// The bytes are turned into characters with the platform default charset.
		String output = new String(d);
		// The count is bumped only after the string is built, so an exception earlier in decode
		// skips it.
		if(countEnabled) {
			CallCounter.count++;
		}
        return output;
    }

    /**
     * decode reads entries 0 through 71, so the table size must match the entries the initializer
     * produces.
     */
    private static final String[] s = new String[72];  
    // Fills the string table by XOR-decoding length-prefixed segments
    static {
		int index = 0;
		String data = "";
		int dataLength = data.length();
		// The first segment length is fixed at 9; each later length is the char code stored just
		// after the previous segment.
		int segmentLength = 9;
		int position = -1;
outer:	while (true) {
			position++;
			String segment = data.substring(position, position + segmentLength);
			// -1 marks segments of the first data string; 0 marks segments of the second.
			int selector = -1;
			while (true) {
				char[] workingBuffer = segment.toCharArray();
				int length = workingBuffer.length;
				int i = 0;
				do {
					// The key repeats every seven characters, so the character at i=8 uses i%7=1
					// and is XOR-ed with 103.
					workingBuffer[i] ^= switch (i % 7) { 
						case 0 -> 235;
						case 1 -> 103;
						case 2 -> 156;
						case 3 -> 30;
						case 4 -> 25;
						case 5 -> 117;
						default -> 174;
					};
					i++;
				} while (i < length);
				// Interning makes equal decoded entries share one instance.
				String decoded = new String(workingBuffer).intern();
				// In case 0, reaching the end of the data ends both loops and the initializer.
				switch (selector) {
					case 0 :
						s[index++] = decoded;
						position += segmentLength;
						if (position < dataLength) {
							segmentLength = data.charAt(position);
						} else {
							break outer;
						}
						break;
					default:
						s[index++] = decoded;
						position += segmentLength;
						if (position < dataLength) {
							segmentLength = data.charAt(position);
							// Restarts the outer loop, which skips the length char and resets
							// selector to -1 for the next segment.
							continue outer;
						} else {
							// The first data string is used up, so reading moves to the second
							// one, whose first segment length is 4.
							data = "";
							dataLength = data.length();
							segmentLength = 4;
						}
						position = -1;
						break;
				}
				// Steps past the length char before the next segment is cut.
				position++;
				segment = data.substring(position, position + segmentLength);
				selector = 0;
			}
		}
	}
}
