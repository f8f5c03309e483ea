/*
 * Holds the process-wide cache that maps each field's byte key to one shared Literal, together
 * with its file on disk. Class loading picks the cache directory, creates the single instance and,
 * if the cache file is readable, loads it through FieldCacheIo, recording the outcome text in
 * status. Schema types call intern to swap a fresh field for the shared one with the same key, and
 * lookup to fetch by key without adding anything.
 */
package ca.syberia.schema;

import ca.syberia.cache.KeyValuePair;
import ca.syberia.cache.WeakValueCache;
import ca.syberia.util.Log;
import ca.syberia.util.Platform;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class FieldCache {

	public static String status;

	private static final String CACHE_DIR_NAME = ".cache";
	static final File defaultCacheDir = new File(CACHE_DIR_NAME);
	private static final FieldCache INSTANCE;
	private static final File cacheDir;

	public static File cacheFile() {
		return new File(cacheDir, "NmxFieldCache.object");
	}

	static {
		// Defaults to .cache under the working directory; on a GNU libgcj runtime, the first of
		// the two mount points whose logs folder exists is used instead.
		File cacheDirectory = defaultCacheDir;
		if (Platform.isGnuLibgcj()) {
			if (new File("/mnt/cf/logs").exists()) {
				cacheDirectory = new File(new File("/mnt/cf"), CACHE_DIR_NAME);
			} else if (new File("/mnt/ide/logs").exists()) {
				cacheDirectory = new File(new File("/mnt/ide"), CACHE_DIR_NAME);
			}
		}
		// cacheDir must be set before cacheFile is called, and INSTANCE must exist before the load
		// fills it.
		cacheDir = cacheDirectory;
		INSTANCE = new FieldCache();
		File cacheFile = cacheFile();
		if (cacheFile.canRead()) {
			status = new FieldCacheIo().loadFieldCache(cacheFile, INSTANCE);
		} else {
			status = "NmxField cache does not exist on disk";
		}
	}

	public static FieldCache getInstance() {
		return INSTANCE;
	}

	private final WeakValueCache<BytesKey, Literal> cache = new WeakValueCache<BytesKey, Literal>();

	FieldCache() {
	}

	public void deleteFromDisk() {
		File cacheFile = cacheFile();
		cacheFile.delete();
	}

	public void save(InstrumentId deviceId) {
		File cacheFile = cacheFile();
		new FieldCacheIo().saveFieldCache(cacheFile, this, deviceId);
	}

	static <T extends Literal> T intern(T dataItem) {
		return INSTANCE.internField(dataItem);
	}

	static <T extends Literal> T lookup(BytesKey key) {
		return INSTANCE.find(key);
	}

	static BooleanField normalize(BooleanField flag) {
		return (flag.isTrue()) ? BooleanField.TRUE : BooleanField.FALSE;
	}

	static void clearAll() {
		Log.info(FieldCache.class, 1, "Clearing NmxField Cache");
		INSTANCE.cache.clear();
		// Re-adds the undefined-instrument term so it is present right after clearing.
		intern(DefaultTerms.UNDEFINED_INSTRUMENT);
	}

	<T extends Literal> T internField(T dataItem) {
		// Fields reporting isList, such as DateField, bypass the cache and come back exactly as
		// passed.
		if (dataItem.isList()) {
			return dataItem;
		}
		return getOrLoad(dataItem, cache);
	}

	<T extends Literal> T find(BytesKey key) {
		// No loader is given, so a missing key is not filled in.
		return (T) cache.getOrLoad(key, null);
	}

	protected static <T extends Literal> T getOrLoad(final T dataItem, WeakValueCache<BytesKey, Literal> target) {
		// On a miss the loader pairs the key with the given item, so the first item interned under
		// a key becomes the shared one.
		return (T) target.getOrLoad(dataItem.getValue(), new WeakValueCache.Loader<BytesKey, Literal>() {
			public KeyValuePair<BytesKey, Literal> load(BytesKey key2) {
				return new KeyValuePair<BytesKey, Literal>(key2, dataItem);
			}
		});
	}

	String describe() {
		final StringBuilder sb = new StringBuilder();
		sb.append("General Cache: ");
		sb.append(cache.describe());
		sb.append('\n');
		return sb.toString();
	}

	int size() {
		return cache.size();
	}

	Collection<Literal> getAll() {
		// Copies the values into a new list, so callers do not iterate the cache itself.
		return new ArrayList<Literal>(cache.values());
	}

}
