/*
 * Carries encoded key bytes for PublicKeyData and PrivateKeyData, which KeyUtil builds from DER
 * structures or hex.
 */
package ca.syberia.signing;

import org.bouncycastle.util.encoders.Hex;

public class EncodedKey {

	
	byte[] encoded;
	
	public EncodedKey(byte[] encoded) {
		// The array is kept, not copied, so later caller changes show through getEncoded.
		this.encoded = encoded;
		
	}

	public String getFormat() {
		return "";
	}

	public byte[] getEncoded() {

		return this.encoded;
	}

	/**Return this key as hexstring
	 * @return hex string
	 */
	public String toHex() {
		return new String ( Hex.encode ( this.encoded ) );
	}

	public String getAlgorithm() {

		return "";
	}

}
