/*
 * Checked exception for mapping provider failures; its constructors take an optional message and
 * an optional cause, as Exception does.
 */
package de.taldadex.ml.interfaces.mapping;

public class MappingProviderException extends Exception {

	private static final long serialVersionUID = 1L;

	public MappingProviderException() {
		super();
	}

	public MappingProviderException(String message) {
		super(message);
	}

	public MappingProviderException(Throwable cause) {
		super(cause);
	}

	public MappingProviderException(String message, Throwable cause) {
		super(message, cause);
	}

}
