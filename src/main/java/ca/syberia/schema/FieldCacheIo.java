/*
 * Reads and writes a binary file of cached fields. The file holds the header bytes "FC", a flag
 * and an optional device id, a record count, and then one record per field. TokenCodec encodes
 * each record as a one-byte tag, a length-prefixed payload from getBytes2, and extra data that
 * depends on the tag. Saving writes fields that have no child fields first, then arrays and
 * indexed tokens, which write their child fields inline. Loading reads the same layout, interns
 * each decoded field into the given FieldCache, and on any exception deletes the file and returns
 * an error text instead of throwing.
 */
package ca.syberia.schema;

import ca.syberia.rdf.Triple;
import ca.syberia.util.Log;
import ca.syberia.util.MonotonicTime;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads and saves the field cache to a file.
 */
public class FieldCacheIo {

	/**
	 * TokenCodec has no fields, so a single static instance serves both loading and saving.
	 */
	private final static TokenCodec codec     = new TokenCodec();;
	/**
	 * read returns null for this tag. writeTagged accepts only tags above it, so tagOf's fallback
	 * value can never be written as a real record.
	 */
	private final static byte       TAG_UNKNOWN           = -1;
	private final static byte       TAG_INDEXED           = 1;
	private final static byte       TAG_INDEXED_ARRAY     = 2;
	private final static byte       TAG_FIELD             = 3;
	private final static byte       TAG_ELEMENT           = 4;
	private final static byte       TAG_SYMBOL            = 5;
	private final static byte       TAG_IP_ADDRESS        = 6;
	private final static byte       TAG_BOOLEAN           = 7;
	private final static byte       TAG_STRING_IDENTIFIER = 8;
	private final static byte       TAG_NUMBER            = 9;
	private final static byte       TAG_DATE              = 10;
	private final static byte       TAG_GEO_LOCATION      = 11;
	private final static byte       TAG_NUMERIC           = 12;
	/**
	 * Used for a MultiField whose first field is the same instance as the save-time device id.
	 * That slot is left out of the file and filled on read from the file's own device id.
	 */
	private final static byte       TAG_SELF_ARRAY        = 13;
	private final static byte       TAG_SEED_CHANNEL      = 14;

	
	
	public String loadFieldCache(File cacheFile, FieldCache fieldCache) {
		DataInputStream in = null;
		try {
			in = new DataInputStream(new BufferedInputStream(new FileInputStream(cacheFile)));
			
			if( Log.isDebugEnabled() )
				Log.debug(this, 1, "Loading NmxFieldCache from "+cacheFile);
			long startTime = MonotonicTime.now();
			
			// read() returns -1 at end of file, so an empty or truncated file fails the header
			// check and takes the error path.
			int h = in.read();
			int f = in.read();
			if( h != 'F' || f != 'C' )
				throw new IOException("Expected Header 'FC', but got: "+(char)h+(char)f);
			
			DeviceId deviceId = null;
			// Matches the flag written by saveFieldCache. The device id itself is decoded with a
			// null device id.
			if( in.readBoolean() )
				deviceId = (DeviceId)codec.read(in, null);
			
			// The count covers every record written, including records whose tag read maps to
			// null. Those records are still consumed but not interned.
			int size = in.readInt();
			for(int i=0;i<size;i++) {
				Literal token = codec.read(in, deviceId);
				if( token != null )
					fieldCache.internField(token);
			}
			
			String message = "Loaded NmxFieldCache from "+cacheFile+" in "+MonotonicTime.elapsedSince(startTime)+"ms ("+fieldCache.size()+"fields)";
			if( Log.isVerboseEnabled() )
				Log.verbose(this, 2, message);
			return message;
		}
		catch(Exception e) {
			String error = "Error loading NmxFieldCache from "+cacheFile;
			Log.warning(this, 3, error, e);
			// Removing a bad cache means the next load finds no file rather than failing on the
			// same bytes again.
			cacheFile.delete();
			// Both outcomes return a message, so callers learn of a failure only through the
			// returned text and the log.
			return Log.formatException(error, e);
		}
		finally {
			if( in != null ) {
				try { in.close(); } catch(IOException e) {}
			}
		}
	}


	public void saveFieldCache(File cacheFile, FieldCache fieldCache, InstrumentId deviceId) {
		try {
			cacheFile.getParentFile().mkdir();
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(cacheFile)));
			try {
				long start = MonotonicTime.now();
				if( Log.isDebugEnabled() )
					Log.debug(this, 11, "Saving NmxFieldCache to "+cacheFile+" ("+fieldCache.size()+"fields)");

				// Header
				out.write(new byte[] {'F','C'});

				// Write Device Id
				if( deviceId == null ) {
					out.writeBoolean(false);
				}
				else {
					out.writeBoolean(true);
					// Written with TAG_FIELD and a null device id, which is how loadFieldCache
					// reads it back.
					codec.writeTagged(out, TAG_FIELD, deviceId, null);

				}

				// Write fields
				out.writeInt(fieldCache.size());

				// Write types without dependencies on other fields first
				List<Literal> toWrite = new ArrayList<Literal>(fieldCache.getAll());
				// First pass: each record whose tag is not an array or indexed type is written and
				// then removed from the list. For example, a Symbol goes out here, while an
				// IndexedToken stays in the list for the second pass.
				for(Iterator<Literal> i = toWrite.iterator(); i.hasNext();) {
					Literal token = i.next();
					// The tag depends on deviceId, because a MultiField starting with that exact
					// instance becomes a self array.
					byte type = codec.tagOf(token, deviceId);
					if( type != TAG_SELF_ARRAY && type != TAG_INDEXED_ARRAY  && type != TAG_INDEXED) {
						codec.writeTagged(out, type, token, deviceId);
						i.remove();
					}
				}

				// Write types that refer to other fields
				for(Literal token : toWrite)
					codec.write(out, token, deviceId);

				if( Log.isVerboseEnabled() )
					Log.verbose(this, 12, "Saved NmxFieldCache to "+cacheFile+" in "+MonotonicTime.elapsedSince(start)+"ms ("+fieldCache.size()+"fields in "+cacheFile.length()+"bytes)");
			}
			finally {
				// Closing inside the inner finally releases the file even when a write fails. The
				// outer catch only logs, so saving never throws to the caller.
				out.close();
			}
		}
		catch(Exception e) {
			Log.warning(this, 13, "Could not save NmxFieldCache to "+cacheFile, e);
		}
	}



	/** Tagged binary encoding of cached fields.
	 */
	public static class TokenCodec {

		
		/**
		 * Chooses the tag from the token's exact class, then delegates to writeTagged.
		 */
		public void write(DataOutput out, Literal token, InstrumentId deviceId) throws IOException {
			writeTagged(out, tagOf(token, deviceId), token, deviceId);
		}

		void writeTagged(DataOutput out, int type, Literal token, InstrumentId deviceId) throws IOException {

			// The tag byte comes first, since read switches on it before anything else.
			out.writeByte(type);

			if( type > TAG_UNKNOWN ) {
				byte[] bytes = token.getBytes2();
				// A length below 255 takes one byte. From 255 on, the byte 255 is followed by the
				// length as an int, as read() expects.
				if( bytes.length < 255 ) {
					out.write(bytes.length);
				} else {
					out.write(255);
					out.writeInt(bytes.length);
				}
				out.write(bytes);

				// Write any extra data
				if( type == TAG_NUMBER )
					out.writeByte(Triple.typeOfNumber((NumberValue)token).code());
				else if( type == TAG_SELF_ARRAY || type == TAG_INDEXED_ARRAY  ) {
					// The stored hash is given back to MultiField.createFromBytes on read.
					out.writeInt(token.hashCode());

					MultiField array = (MultiField)token;
					Literal[] fields = array.getFields();
					// Written as a single byte and read back unsigned, so an array may hold
					// at most 255 fields.
					out.writeByte(fields.length);
					out.writeByte(array.getDelimiter());
					// Child fields are written with a null device id, matching read(in, null) on
					// the load side. A self array starts at index 1 because slot 0 holds the
					// device id.
					for(int i= type == TAG_SELF_ARRAY ? 1 : 0; i<fields.length; i++) {
						write(out, fields[i], null);
					}
				}
				else if( type == TAG_INDEXED ) {
					// Layout after the payload: hash, prefix record, index int, separator byte.
					// This is the same order that the TAG_INDEXED case of read consumes.
					out.writeInt(token.hashCode());
					IndexedToken indexed = (IndexedToken)token;					
					write(out, indexed.getPrefix(), deviceId);
					out.writeInt( indexed.getIndex() );
					out.writeByte(indexed.getSeparatorIndex());
				}
			}
			else
				throw new IllegalArgumentException(token.getClass().toString());
		}

		/** 
		 * @return Null if no field was written or the tag is unknown
		 */
		public Literal read(DataInput in, DeviceId deviceId) throws IOException  {
			// Each record begins with its tag byte.
			final byte type = in.readByte();
			if( type == TAG_UNKNOWN ) 
				return null;
			
			// Unsigned, matching the length byte written by writeTagged; 255 means an int follows.
			int payloadLength = in.readUnsignedByte();
			// Length and payload are read before the switch, so a record with an unlisted tag
			// still has its payload consumed.
			byte[] bytes = new byte[payloadLength == 255 ? in.readInt() : payloadLength];
			in.readFully(bytes);

			switch (type) {

				case TAG_SYMBOL:
					return Symbol.fromBytes(bytes);
				case TAG_STRING_IDENTIFIER:
					return StringIdentifier.fromBytesCached(bytes);
				case TAG_NUMERIC:
					return NumericToken.fromEncoded(bytes);
				case TAG_BOOLEAN:
					return BooleanField.decode(bytes);
				case TAG_DATE:
					return DateField.fromBytes(bytes);
				case TAG_GEO_LOCATION:
					return GeoLocation.decode(bytes);
				case TAG_IP_ADDRESS:
					return IpAddressIdentifier.fromBytes(bytes);

				case TAG_FIELD:
					return DeviceId.fromBytes(bytes);

				case TAG_ELEMENT:
					return RdfMemberToken.fromBytes(bytes);

				case TAG_NUMBER:
					// The number's object type code is the one extra byte written after the
					// payload.
					return NumberValue.fromBytes(bytes, Triple.ObjectType.fromCode(in.readByte()) );

					// Parallel fields, involve multiple child fields
				case TAG_SELF_ARRAY:
				case TAG_INDEXED_ARRAY: 
					int hash = in.readInt();

					// Read unsigned, so arrays of 128 to 255 fields keep their true length.
					int length = in.readUnsignedByte();
					byte delimiter = in.readByte();
					Literal[] fields = new Literal[length];
					int start = 0;
					if( type == TAG_SELF_ARRAY ) {
						// Slot 0 is not stored in the file and takes the deviceId argument.
						fields[0] = deviceId;
						start = 1;
					}
					for(int i= start; i<length; i++) {
						fields[i] = read(in, null);
					}

					return MultiField.createFromBytes(delimiter, bytes, hash, fields);

				case TAG_INDEXED: {
					int cachedHash = in.readInt();
					// Java evaluates arguments left to right, so the prefix record, index int and
					// separator byte are consumed in the order they were written.
					return IndexedToken.fromStored(read(in, deviceId), in.readInt(),  in.readByte(), bytes, cachedHash);
				}

				case TAG_SEED_CHANNEL: {
					return SeedChannel.fromRecord(bytes);
				}

				default:
					// Tags with no case here yield null, which loadFieldCache skips.
					return null;
			}
		}

		
		/**
		 * Matches on exact class equality, so subclasses of the listed types fall through to
		 * TAG_UNKNOWN. For a MultiField, the first field is compared to deviceId by reference.
		 */
		static byte tagOf(Literal token, InstrumentId deviceId) {
			final Class type = token.getClass();
			return type.equals(MultiField.class) ? ((MultiField)token).getFields()[0] == deviceId ? TAG_SELF_ARRAY : TAG_INDEXED_ARRAY :
					type.equals(DeviceId.class) ? TAG_FIELD : 
						type.equals(Symbol.class) ? TAG_SYMBOL : 
							type.equals(IndexedToken.class) ? TAG_INDEXED : 
								type.equals(RdfMemberToken.class) ? TAG_ELEMENT :
									type.equals(IpAddressIdentifier.class) ? TAG_IP_ADDRESS :
										type.equals(BooleanField.class) ? TAG_BOOLEAN :
											type.equals(StringIdentifier.class) ? TAG_STRING_IDENTIFIER :
												type.equals(NumberValue.class) ? TAG_NUMBER :
													type.equals(DateField.class) ? TAG_DATE :
														type.equals(GeoLocation.class) ? TAG_GEO_LOCATION :
															type.equals(NumericToken.class) ? TAG_NUMERIC :
																type.equals(SeedChannel.class) ? TAG_SEED_CHANNEL :
																	TAG_UNKNOWN;
		}
	}

	
}
