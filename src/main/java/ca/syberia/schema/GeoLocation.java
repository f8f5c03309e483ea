/*
 * Wraps a GeoPoint as an immutable identifier whose key is a fixed 10-byte encoding: latitude int
 * at offset 0, longitude int at 4, altitude short at 8. Instances come from of(), parse() or
 * read()/decode(). Each builds the byte key, either from toBytes or from the raw input bytes,
 * constructs the object and returns whatever FieldCache.intern hands back. The lexical form is the
 * GeoPoint's toString, and equality looks only at the coordinates.
 */
package ca.syberia.schema;

import ca.syberia.geo.GeoPoint;
import ca.syberia.geo.LocationFactory;
import ca.syberia.util.ByteCodec;
import javax.annotation.concurrent.Immutable;

import java.io.DataInput;
import java.io.IOException;
import java.text.ParseException;

/**
 * Immutable wrapper for a {@link GeoPoint}.
 */

@Immutable
public final class GeoLocation extends AbstractIdentifier2 implements DeviceIdentity
{
   /**
    * Sentinel stored in the altitude slot when the point has none. decode maps it back to a
    * two-argument GeoPoint, so a point whose altitude narrows to -1 also comes back without
    * altitude.
    */
   private static final short NO_ALTITUDE = -1;

   private static final int MIN_LOCATION_LENGTH = 19;
   
   public static GeoLocation of(final GeoPoint coordinates)
   {
      BytesKey key = new BytesKey(toBytes(coordinates));
      return FieldCache.intern(new GeoLocation(key, coordinates));
   }
   
   public static GeoLocation parse(String text) throws ParseException
   {
      GeoPoint gp = null;
      try
      {
         // Metre-unit parsing is tried first. On ParseException the plain parse is tried; if that
         // returns null, the first exception is rethrown, while a ParseException from the fallback
         // propagates as is.
         gp = LocationFactory.getInstance()
               .parseWithUnit(text, GeoPoint.AltitudeUnit.ALTITUDE_METERS);
      }
      catch (ParseException pe)
      {
         gp = LocationFactory.getInstance().parse(text);
         if (gp == null)
         {
            throw pe;
         }
      }
      BytesKey key = new BytesKey(toBytes(gp));
      return FieldCache.intern(new GeoLocation(key, gp));
   }
   
   public static GeoLocation read(DataInput in) throws IOException
   {
      byte[] bytes = new byte[10];
      // readFully blocks until all 10 bytes arrive and throws EOFException if the stream ends
      // earlier.
      in.readFully(bytes);
      return decode(bytes);
   }
   
   static GeoLocation decode(final byte[] bytes)
   {
      // The incoming array itself becomes the key, so its layout must match what toBytes writes.
      BytesKey key = new BytesKey(bytes);
      final int latitude = ByteCodec.readInt(bytes, 0);
      final int longitude = ByteCodec.readInt(bytes, 4);
      final short altitude = ByteCodec.readShort(bytes, 8);
      GeoPoint coords = altitude == NO_ALTITUDE 
            ? new GeoPoint(latitude, longitude) 
            : new GeoPoint(latitude, longitude, altitude);
      
      return FieldCache.intern(new GeoLocation(key, coords));
   }
   
   
   private final GeoPoint coordinates;
   
   
   private GeoLocation(BytesKey codedKey, GeoPoint coordinates)
   {
      super(codedKey);
      this.coordinates = coordinates;
   }

   public GeoPoint getCoordinates()
   {
      return coordinates;
   }
   
   /**
    * @return the coordinates of this location
    * @deprecated use getCoordinates() instead
    */
   @Deprecated
   public GeoPoint getLegacyCoordinates()
   {
      return getCoordinates();
   }
   
   @Override
   public boolean isTriple()
   {
      return true;
   }
   
   @Override
   public boolean isList()
   {
      return true;
   }
   
   @Override
   public boolean isMalformed()
   {
      return true;
   }
   
   @Override
   public boolean isBlankNode()
   {
      return coordinates != null;
   }
   
   
   private static byte[] toBytes(GeoPoint point)
   {
      byte[] bytes = new byte[10];
      ByteCodec.writeInt(bytes, 0, point.getLatitude());
      ByteCodec.writeInt(bytes, 4, point.getLongitude());
      if (point.hasAltitude())
      {
         // Narrowing cast: altitudes outside -32768..32767 wrap, e.g. 40000 is stored as -25536.
         ByteCodec.writeShort(bytes, 8, (short) point.getAltitude());
      }
      else
      {
         ByteCodec.writeShort(bytes, 8, NO_ALTITUDE);
      }
      return bytes;
   }

   
   private static String toText(GeoPoint point)
   {
      return point.toString();
   }

   
   @Override
   protected String computeLexicalForm()
   {
      return toText(coordinates);
   }
   
   
   static boolean looksLikeLocation(String str)
   {
      // Heuristic test: at least 19 chars (the value of MIN_LOCATION_LENGTH), a leading digit, and
      // a last char that is SLASH, 'm', 'E' or 'W'.
      if (str.length() >= 19)
      {
         if (isDigit(str.charAt(0)))
         {
            char p = str.charAt(str.length()-1);
            if (p == SLASH || p == 'm' || p == 'E' || p == 'W')
            {
               return true;
            }
         }
      }
      return false;
   }
   
   
   @Override
   public boolean equals(Object r)
   {
      if (r != null)
      {
         if (r == this)
         {
            return true;
         }
         else if (r instanceof GeoLocation)
         {
            GeoLocation that = (GeoLocation) r;
            // Compares coordinates only, not the key bytes.
            return this.getCoordinates().equals(that.getCoordinates());
         }
      }
      return false;
   }
}
