/*
 * Closes JDBC-style resources in one call without letting a failure escape.
 */
package de.taldadex.ml.impl.util.db;

import org.apache.log4j.Logger;

/**
 * Helpers for JDBC resources.
 */
public class DbUtils {

	protected static final Logger log = Logger.getLogger(DbUtils.class);

	/**
	 * Closes each resource that is not null, in the given order; a failure is only logged.
	 */
	public static void dbClose(final AutoCloseable... resources) {
		for (final AutoCloseable resource : resources) {
			if (resource == null)
				continue;
			try {
				resource.close();
			} catch (Exception e) {
				// The failure is logged instead of thrown, so the loop goes on and one failing
				// close does not keep later resources open.
				log.error(e, e);
			}
		}
	}
}
