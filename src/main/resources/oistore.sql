-- The table in which DbFullyCachedObjectInstanceProvider caches the instances of a provider:
-- its UID, the instance's id and the serialized instance. Run once on the caller's database.
CREATE TABLE oistore (
	oip_uid VARCHAR(1024) NOT NULL,
	oi_id VARCHAR(1024) NOT NULL,
	ser BLOB NOT NULL
);
