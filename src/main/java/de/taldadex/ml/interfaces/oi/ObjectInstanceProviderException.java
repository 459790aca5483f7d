/*
 * Lets provider calls pass on a lower-level failure as a checked exception.
 */
package de.taldadex.ml.interfaces.oi;

/**
 * Checked exception for object instance provider operations; it wraps the failure's cause.
 */
public class ObjectInstanceProviderException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Only a cause can be given; Throwable derives the message from it.
	 */
	public ObjectInstanceProviderException(Throwable cause) {
		super(cause);
	}

}
