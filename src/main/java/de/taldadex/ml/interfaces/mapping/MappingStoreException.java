/*
 * Checked exception for mapping store failures; its constructors take an optional message and an
 * optional cause, as Exception does.
 */
package de.taldadex.ml.interfaces.mapping;

public class MappingStoreException extends Exception {

	private static final long serialVersionUID = 1L;

	public MappingStoreException() {
		super();
	}

	public MappingStoreException(String message) {
		super(message);
	}

	public MappingStoreException(Throwable cause) {
		super(cause);
	}

	public MappingStoreException(String message, Throwable cause) {
		super(message, cause);
	}

}
