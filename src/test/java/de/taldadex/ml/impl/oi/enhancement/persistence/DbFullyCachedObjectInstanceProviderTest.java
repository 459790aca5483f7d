/*
 * Checks a provider that copies the instances of another provider into an oistore table through
 * JDBC during its first full pass. Later passes and lookups are answered with instances that
 * differ from the inner provider's objects. close removes that provider's rows, and open prepares
 * a new cache. An open fails when the table is missing.
 */
package de.taldadex.ml.impl.oi.enhancement.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.taldadex.ml.impl.Instances;
import de.taldadex.ml.impl.oi.set.StoreableMainMemoryObjectInstanceProvider;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.ObjectInstanceProviderException;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class DbFullyCachedObjectInstanceProviderTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the H2 in-memory database alive after its last connection closes, so
	 * the provider's own connections and this test's connection see one database.
	 */
	static final String URL = "jdbc:h2:mem:oistore;DB_CLOSE_DELAY=-1";

	/**
	 * Counts the cached rows that belong to one provider UID.
	 */
	static int rows(Connection con, String uid) throws Exception {
		try (PreparedStatement ps = con.prepareStatement("SELECT COUNT(*) FROM oistore WHERE oip_uid = ?")) {
			ps.setString(1, uid);
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				return rs.getInt(1);
			}
		}
	}

	/**
	 * The name of each instance of a pass, by id.
	 */
	static Map<String, Object> pass(Iterable<IObjectInstance> oip) {
		Map<String, Object> names = new HashMap<>();
		for (IObjectInstance oi : oip) {
			names.put(oi.getId(), oi.getValue("name"));
		}
		return names;
	}

	@Test
	public void cachesTheInstancesInTheOistoreTable() throws Exception {
		try (Connection con = DriverManager.getConnection(URL);
				InputStream schema = getClass().getResourceAsStream("/oistore.sql")) {
			// The table is created from the /oistore.sql resource before open, because open fails
			// without it.
			con.createStatement().execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
			StoreableMainMemoryObjectInstanceProvider in = Instances.provider("db", "a", "b", "c");
			DbFullyCachedObjectInstanceProvider db = new DbFullyCachedObjectInstanceProvider(in, URL);
			String uid = in.getObjectInstanceProviderUID();
			db.open();
			Map<String, Object> expected = Map.of("a", "a", "b", "b", "c", "c");
			assertEquals(expected, pass(db));
			// One full pass stores one row per instance and marks the cache as complete.
			assertEquals(3, rows(con, uid));
			assertTrue(db.isFullyCached());

			for (IObjectInstance oi : db) {
				// After caching, instances are rebuilt objects, never the inner provider's own
				// ones.
				assertNotSame(in.getInstance(oi.getId()), oi);
			}
			assertEquals(expected, pass(db));
			IObjectInstance b = db.getInstance("b");
			assertNotSame(in.getInstance("b"), b);
			assertEquals("b", b.getValue("name"));

			db.close();
			// close deletes the rows of this UID, so a later open caches again from the start.
			assertEquals(0, rows(con, uid));

			db.open();
			assertEquals(expected, pass(db));
			assertEquals("a", db.getInstance("a").getValue("name"));
			db.close();

			// A pass stopped early, then a full pass, stores each instance once.
			db.open();
			db.iterator().next();
			assertEquals(expected, pass(db));
			// The pass stopped after one instance must not leave rows that the full pass then
			// duplicates, so the count stays at 3.
			assertEquals(3, rows(con, uid));
			db.close();
		}
	}

	@Test
	public void openFailsWithoutTheTable() {
		DbFullyCachedObjectInstanceProvider db = new DbFullyCachedObjectInstanceProvider(
				Instances.provider("none", "a"), "jdbc:h2:mem:empty");
		assertThrows(ObjectInstanceProviderException.class, db::open);
	}
}
