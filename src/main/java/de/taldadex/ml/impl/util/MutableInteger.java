/*
 * Wraps an int that can be changed in place through increment or setValue, while equality, hash
 * code and ordering all follow the current value.
 */
package de.taldadex.ml.impl.util;

import java.io.Serializable;

public class MutableInteger implements Comparable<MutableInteger>, Serializable {
	
	private static final long serialVersionUID = 1L;
	
    protected int value;

    public MutableInteger(int value) {
        this.value = value;
    }

    public void increment() {
        value++;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int intValue() {
    	return value;
    }
    
    public double doubleValue() {
    	return value;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof MutableInteger))
            return false;
        if (((MutableInteger)obj).value == value)
            return true;
        return false;
    }

    /**
     * The hash is the value itself and changes whenever the value does.
     */
    public int hashCode() {
        return value;
    }

    public int compareTo(final MutableInteger anotherInteger) {
    	int thisVal = this.value;
    	int anotherVal = anotherInteger.value;
    	// Compares instead of subtracting, so extremes cannot overflow: 3 against 5 gives -1, and
    	// only -1, 0 or 1 is returned.
    	return (thisVal<anotherVal ? -1 : (thisVal==anotherVal ? 0 : 1));
    	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MutableInteger [value=").append(value).append("]");
		return builder.toString();
	}
    
}
