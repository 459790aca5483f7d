package de.taldadex.ml.interfaces.oi;

/**
 * Checked exception for object instance provider operations; the constructors only hand message
 * and cause to Exception.
 */
public class ObjectInstanceProviderException extends Exception {

	private static final long serialVersionUID = 1L;

	public ObjectInstanceProviderException() {
		super();
	}

	public ObjectInstanceProviderException(String message) {
		super(message);
	}

	public ObjectInstanceProviderException(Throwable cause) {
		super(cause);
	}

	public ObjectInstanceProviderException(String message, Throwable cause) {
		super(message, cause);
	}

}
