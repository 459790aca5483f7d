package algorithms;

import java.util.LinkedList;

public class NgramTokenizer extends AbstractTokenizer{

	private static final int DEFAULT_N = 3;
	private static boolean DEFAULT_FILL = true;
	private final int n;
	private boolean fill;
	
	/**
	 * Default n-gram build of length 3 and pads strings.
	 */
	public NgramTokenizer() {
		this.n = DEFAULT_N;
		this.fill = DEFAULT_FILL;
	}
	
	public NgramTokenizer(int n, boolean fill) {
		this.n = n;
		this.fill = fill;
	}
	
	@Override
	public String[] tokenizeString(String str) {
		LinkedList<String> result = new LinkedList<>();
		
		// With fill, strings are padded with n-1 $s on both sides
		if(fill) {
			// Each pass adds one $ per side. With n=3, "ab" becomes "$$ab$$" and yields $$a, $ab,
			// ab$, b$$.
			for(int i = 0; i < n-1; i++) {
				str = "$" + str + "$";
			}
		} else {
			if(str.length() == 0) {
				return new String[0];
			}
			// Without fill, a string no longer than n is returned whole as one token.
			if(str.length() <= n) {
				result.add(str);
				return result.toArray(new String[1]);
			}
		}
		
		// Get all n-grams
		for(int idx = 0; idx+n <= str.length();idx++) {
			result.add(str.substring(idx, idx+n));
		}
		
		
		return result.toArray(new String[result.size()]);	
	}
	
	
}
