package ca.syberia.util.files;

/**
 * Told by a {@link RollingFile} that it has rolled over to a new file, so older files may be
 * deleted.
 */
public interface Deleter {

	void requestDelete();
}
