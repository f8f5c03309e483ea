package ca.syberia.signing;

/**
 * Encoded private key bytes exposed as a PrivateKey.
 * 
 */
public class PrivateKeyData extends EncodedKey implements java.security.PrivateKey {
	public PrivateKeyData(byte[] encoded) {
		super (encoded);
	}

}
