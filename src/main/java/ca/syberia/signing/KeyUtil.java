package ca.syberia.signing;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Random;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.RSAPrivateKeyStructure;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.RSAPublicKeyStructure;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.util.encoders.Hex;

/**
 * <P>
 * Create and manipulate keys
 * </p>
 * 
 */
public class KeyUtil {
    
    /**
     * Create an RSA KeyPair
     * 
     * @param requestedStrength
     *            key size in bits
     * @param certainty
     *            certainty used for the prime tests
     * @return the generated key pair
     * @throws IOException
     *             if the keys cannot be encoded
     */
    public static KeyPair generateKeyPair ( final int requestedStrength, final int certainty ) throws IOException {
        final Random random = new Random ();
        
        final RSAKeyPairGenerator r = new RSAKeyPairGenerator ();
        final RSAKeyGenerationParameters p = new RSAKeyGenerationParameters ( BigInteger.valueOf ( Math.abs ( random.nextInt () ) | 1 ),
                new SecureRandom (), requestedStrength, certainty );
        
        r.init ( p );
        
        final AsymmetricCipherKeyPair pair = r.generateKeyPair ();
        
        return toKeyPair ( (RSAKeyParameters) pair.getPublic (), (RSAPrivateCrtKeyParameters) pair.getPrivate () );
    }
    
    /**
     * Return the hex string representation of the key
     * 
     * @param k
     *            Public or private key
     * @return hex string
     */
    public static String toHex ( final Key k ) {
        return new String ( Hex.encode ( k.getEncoded () ) );
    }
    
    public static PublicKey publicKeyFromHex ( final String hex ) {
        return new PublicKeyData ( Hex.decode ( hex ) );
    }
    
    public static PrivateKey privateKeyFromHex ( final String hex ) {
        return new PrivateKeyData ( Hex.decode ( hex ) );
    }
    
    static KeyPair toKeyPair ( final RSAKeyParameters pub, final RSAPrivateCrtKeyParameters priv ) throws IOException {
        
        final PrivateKeyInfo privInfo = new PrivateKeyInfo ( AlgorithmIdentifier.getInstance ( PKCSObjectIdentifiers.rsaEncryption ),
                new RSAPrivateKeyStructure ( priv.getModulus (), priv.getPublicExponent (), priv.getExponent (), priv.getP (), priv.getQ (),
                        priv.getDP (), priv.getDQ (), priv.getQInv () ).toASN1Object () );
        final SubjectPublicKeyInfo pubInfo = new SubjectPublicKeyInfo ( AlgorithmIdentifier.getInstance ( PKCSObjectIdentifiers.rsaEncryption ),
                new RSAPublicKeyStructure ( pub.getModulus (), pub.getExponent () ) );
        
        final KeyPair pair = new KeyPair ( new PublicKeyData ( pubInfo.getEncoded () ), new PrivateKeyData ( privInfo.getEncoded () ) );
        return pair;
    }
    
    /**
     * Convert the public key to the key parameters
     * 
     * @param k
     *            public key
     * @return Key parameters
     * @throws IOException
     *             if the key cannot be decoded
     */
    static AsymmetricKeyParameter toPublicParams ( final PublicKey k ) throws IOException {
        final ASN1Sequence pk = (ASN1Sequence) new ASN1InputStream ( new ByteArrayInputStream ( k.getEncoded () ) ).readObject ();
        
        return PublicKeyFactory.createKey ( new SubjectPublicKeyInfo ( pk ) );
    }
    
    /**
     * Convert the private key to the key parameters
     * 
     * @param k
     *            private key
     * @return Key parameters
     * @throws IOException
     *             if the key cannot be decoded
     */
    static AsymmetricKeyParameter toPrivateParams ( final PrivateKey k ) throws IOException {
        final ASN1Sequence pk = (ASN1Sequence) new ASN1InputStream ( new ByteArrayInputStream ( k.getEncoded () ) ).readObject ();
        
        return PrivateKeyFactory.createKey ( new PrivateKeyInfo ( pk ) );
    }
    
}
