package ca.syberia.signing;

/**Encoded public key bytes exposed as a PublicKey.
 *
 */
public class PublicKeyData extends EncodedKey implements java.security.PublicKey {
	

	public PublicKeyData(byte[] encoded) {
		super(encoded);
	}
}
