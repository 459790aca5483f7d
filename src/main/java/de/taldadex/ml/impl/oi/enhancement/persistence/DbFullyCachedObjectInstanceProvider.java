/*
 * Wraps a provider and copies each instance it yields into the oistore table as Java-serialized
 * bytes, keyed by the wrapped provider's UID and the instance id. Iteration first goes through the
 * caching iterator, which reads from the wrapped provider and inserts each instance. Once one such
 * pass ends without a save error, later iterators read the rows back from the database instead.
 * getInstance reads from the table only for ids saved since open and otherwise asks the wrapped
 * provider. open must come before any iteration or lookup, since it opens the connection and
 * prepares the statements; close deletes the rows and releases them.
 */
package de.taldadex.ml.impl.oi.enhancement.persistence;

import de.taldadex.ml.impl.oi.AbstractObjectInstanceProvider;
import de.taldadex.ml.impl.util.db.DbUtils;
import de.taldadex.ml.interfaces.oi.EOIProviderCapabilityHint;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceMetaData;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;
import de.taldadex.ml.interfaces.oi.ObjectInstanceProviderException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class DbFullyCachedObjectInstanceProvider extends AbstractObjectInstanceProvider {

	protected static final Logger log = Logger.getLogger(DbFullyCachedObjectInstanceProvider.class);
	protected final IObjectInstanceProvider in;
	/**
	 * Set by the caching iterator when the wrapped iterator ends with no save failure; it switches
	 * iterator() to reading from the table.
	 */
	protected boolean fullyCached = false;

	/**
	 * Taken once at construction; every insert, query and delete is scoped to this value.
	 */
	protected final String oip_uid;

	protected final String connectionURL;
	protected Connection con;
	protected PreparedStatement psInsert, psRemove, psQueryAll, psQueryInstance;
	/**
	 * Kept in a field so close can release the result set of the database iterator; each new
	 * database iterator overwrites it.
	 */
	protected ResultSet rsQueryAll;

	/**
	 * Ids inserted since open: getInstance uses it to choose between the table and the wrapped
	 * provider, and the caching iterator uses it to avoid inserting an id twice.
	 */
	protected final HashSet<String> cachedOIKeys = new HashSet<String>();

	public DbFullyCachedObjectInstanceProvider(final IObjectInstanceProvider in, String connectionURL) {
		super(in.getCapabilities(), EOIProviderCapabilityHint.DBLIKE);
		this.in = in;
		this.oip_uid = in.getObjectInstanceProviderUID();
		this.connectionURL = connectionURL;

	}

	@Override
	public void open() throws ObjectInstanceProviderException {
		// The wrapped provider is opened first and closed again if preparing the statements fails,
		// so a failed open leaves it closed.
		this.in.open();
		try {
			this.con = DriverManager.getConnection(this.connectionURL);
			this.psInsert = this.con
					.prepareStatement("INSERT INTO oistore ( oip_uid, oi_id, ser) VALUES ( ?, ?, ?);");
			this.psRemove = this.con.prepareStatement("DELETE FROM oistore WHERE oip_uid = ?;");
			this.psQueryAll = this.con.prepareStatement("SELECT ser FROM oistore WHERE oip_uid = ?;");
			this.psQueryInstance = this.con
					.prepareStatement("SELECT ser FROM oistore WHERE oip_uid = ? and oi_id = ?;");
		} catch (SQLException e) {
			log.error(e, e);
			DbUtils.dbClose(this.psInsert, this.psRemove, this.psQueryAll, this.con);
			this.in.close();
			throw new ObjectInstanceProviderException(e);
		}
	}

	@Override
	public void close() throws ObjectInstanceProviderException {
		// Deletes every row stored under this provider's UID, so the table only holds rows for as
		// long as the provider is open; the next open caches anew.
		this.fullyCached = false;
		this.cachedOIKeys.clear();
		try {
			this.psRemove.setString(1, this.oip_uid);
			this.psRemove.executeUpdate();

		} catch (SQLException e) {
			log.error(e, e);
		}
		DbUtils.dbClose(this.psRemove);
		DbUtils.dbClose(this.psInsert);
		DbUtils.dbClose(this.psQueryAll, this.rsQueryAll);
		DbUtils.dbClose(this.con);
		this.in.close();
	}

	@Override
	public IObjectInstance getInstance(String id) {
		// Ids in cachedOIKeys are read back from the table; if that read fails, getCachedInstance
		// logs the error and returns null rather than falling back to the wrapped provider.
		return this.cachedOIKeys.contains(id) ? this.getCachedInstance(id) : this.in.getInstance(id);
	}

	protected IObjectInstance getCachedInstance(String id) {
		IObjectInstance oi = null;
		try {
			oi = this.loadFromDb(id);
		} catch (IOException e) {

			log.error(e, e);
		} catch (ClassNotFoundException e) {
			log.error(e, e);

		} catch (SQLException e) {
			log.error(e, e);
		}

		return oi;
	}

	protected IObjectInstance getOriginalInstance(String id) {
		return this.in.getInstance(id);
	}

	@Override
	public IObjectInstanceMetaData getMetaData() {
		return this.in.getMetaData();
	}

	@Override
	public Iterator<IObjectInstance> iterator() {
		// Until one caching pass has run to its end, each call starts a new pass over the wrapped
		// provider.
		if (this.fullyCached)
			return this.getDbIterator();
		return this.getCachingIterator();
	}

	protected Iterator<IObjectInstance> getDbIterator() {
		return new Iterator<>() {
			{
				try {
					// The query runs when the iterator is created, not on the first hasNext; a
					// failure is only logged and leaves rsQueryAll unchanged.
					DbFullyCachedObjectInstanceProvider.this.psQueryAll.setString(1,
							DbFullyCachedObjectInstanceProvider.this.oip_uid);
					DbFullyCachedObjectInstanceProvider.this.rsQueryAll = DbFullyCachedObjectInstanceProvider.this.psQueryAll
							.executeQuery();
				} catch (SQLException e) {
					log.error(e, e);
				}
			}

			IObjectInstance next;

			@Override
			public boolean hasNext() {
				try {
					// hasNext advances the cursor and deserializes the row, so it must be called
					// once before each next; next only returns the last instance read, and calling
					// hasNext twice skips a row.
					if (!DbFullyCachedObjectInstanceProvider.this.rsQueryAll.next())
						return false;
					this.next = DbFullyCachedObjectInstanceProvider.this
							.loadFromDb(DbFullyCachedObjectInstanceProvider.this.rsQueryAll);
					if (this.next != null)
						return true;
				} catch (SQLException e) {
					log.error(e, e);
				} catch (IOException e) {
					log.error(e, e);
				} catch (ClassNotFoundException e) {
					log.error(e, e);
				}
				// Any exception ends the iteration as though the table had no more rows.
				return false;
			}

			@Override
			public IObjectInstance next() {
				return this.next;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		};

	}

	protected Iterator<IObjectInstance> getCachingIterator() {
		return new Iterator<>() {
			Iterator<IObjectInstance> inIt;
			boolean exception = false;

			{
				this.inIt = DbFullyCachedObjectInstanceProvider.this.in.iterator();
			}

			@Override
			public boolean hasNext() {
				final boolean hasNextInIt = this.inIt.hasNext();
				// A pass whose save failed leaves a row missing, so it does not count as fully cached.
				if (!hasNextInIt && !this.exception) {
					DbFullyCachedObjectInstanceProvider.this.fullyCached = true;
				}
				// After a failed save the iteration stops early, even if the wrapped iterator has
				// more.
				if (this.exception)
					return false;
				return hasNextInIt;
			}

			@Override
			public IObjectInstance next() {
				final IObjectInstance next = this.inIt.next();
				try {
					// An instance saved by an earlier pass that stopped early is not inserted again.
					if (!DbFullyCachedObjectInstanceProvider.this.cachedOIKeys.contains(next.getId()))
						DbFullyCachedObjectInstanceProvider.this.saveInDb(next);
				} catch (IOException e) {
					log.error(e, e);
					this.exception = true;
				} catch (SQLException e) {
					log.error(e, e);
					this.exception = true;
				}
				// The instance is returned even when saving it failed; only the exception flag
				// records the failure.
				return next;
			}

			@Override
			public void remove() {
				this.inIt.remove();
			}
		};
	}

	protected void saveInDb(IObjectInstance oi) throws IOException, SQLException {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Standard Java serialization needs the instance and everything it refers to to be
		// Serializable; otherwise writeObject throws an IOException, which the caching iterator
		// treats as a save failure.
		ObjectOutputStream o = new ObjectOutputStream(baos);
		o.writeObject(oi);
		o.close();
		this.psInsert.setString(1, this.oip_uid);
		this.psInsert.setString(2, oi.getId());
		this.psInsert.setBytes(3, baos.toByteArray());

		this.psInsert.executeUpdate();

		// Recorded only after the insert succeeds, so a failed insert leaves the id to be served
		// by the wrapped provider.
		this.cachedOIKeys.add(oi.getId());
	}

	protected IObjectInstance loadFromDb(String key)
			throws SQLException, IOException, ClassNotFoundException {
		this.psQueryInstance.setString(1, this.oip_uid);
		this.psQueryInstance.setString(2, key);

		final ResultSet rs = this.psQueryInstance.executeQuery();
		try {
			// Only the first matching row is used; with none, an IllegalArgumentException is
			// thrown after the result set is closed, and getCachedInstance does not catch it.
			if (rs.next())
				return this.loadFromDb(rs);
		} finally {
			DbUtils.dbClose(rs);
		}
		throw new IllegalArgumentException("OI not found! " + key);
	}

	protected IObjectInstance loadFromDb(final ResultSet rs)
			throws SQLException, IOException, ClassNotFoundException {
		// Column 1 is ser in both queries; deserializing builds a new object, so callers get a
		// copy rather than the instance the wrapped provider returned.
		final ByteArrayInputStream bais = new ByteArrayInputStream(rs.getBytes(1));
		final ObjectInputStream o = new ObjectInputStream(bais);
		final IObjectInstance oi = (IObjectInstance) o.readObject();
		o.close();
		return oi;
	}

	public boolean isFullyCached() {
		return this.fullyCached;
	}

	@Override
	public String getObjectInstanceProviderUID() {
		return this.oip_uid;
	}
}
