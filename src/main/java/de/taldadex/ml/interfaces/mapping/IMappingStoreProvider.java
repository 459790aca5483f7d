/*
 * Combines store and provider, so one object can be both written to and read from.
 */
package de.taldadex.ml.interfaces.mapping;

public interface IMappingStoreProvider extends IMappingStore, IMappingProvider {

}
