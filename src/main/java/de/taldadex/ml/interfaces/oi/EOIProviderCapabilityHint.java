/*
 * Tags that providers and mapping stores report through hasCapability and getCapabilities.
 */
package de.taldadex.ml.interfaces.oi;

/**
 * Hints on how a provider holds its data.
 */
public enum EOIProviderCapabilityHint {
	MEMORY, DBLIKE
}
