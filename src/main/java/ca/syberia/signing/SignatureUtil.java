package ca.syberia.signing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.signers.PSSSigner;
import org.bouncycastle.util.encoders.Hex;

/**
 * <P>
 * Sign and verify text using RSA with the PSS padding scheme and SHA-1.
 * </p>
 * 
 */
public class SignatureUtil {
    static class SignedContent {
        private String content;
        
        private byte[] signature;
        
        /**
         * @param message
         *            text that may end with a signature block
         * @throws IOException
         *             if the signature block is not terminated
         */
        public SignedContent ( final String message ) throws IOException {
            StringBuffer sigHex = null;
            final StringBuffer content = new StringBuffer ();
            boolean ended = false;
            
            final BufferedReader reader = new BufferedReader ( new StringReader ( message ) );
            while ( reader.ready () ) {
                
                final String line = reader.readLine ();
                
                if ( line == null ) {
                    break;
                }
                
                if ( line.trim ().startsWith ( SignatureMarkers.END_MARKER ) ) {
                    ended = true;
                    break;
                }
                
                if ( sigHex != null ) {
                    sigHex.append ( line.trim () );
                } else if ( line.trim ().startsWith ( SignatureMarkers.BEGIN_MARKER ) ) {
                    sigHex = new StringBuffer ( line.trim ().substring ( SignatureMarkers.BEGIN_MARKER.length () ) );
                } else {
                    content.append ( line );
                    content.append ( "\n" ); // unix
                }
            }
            reader.close ();
            
            if ( sigHex != null ) {
                if ( !ended ) {
                    throw new IOException ( "Missing signature end" );
                }
                this.signature = Hex.decode ( sigHex.toString () );
            }
            this.content = content.toString ();
        }
        
        public String getContent () {
            return this.content;
        }
        
        public byte[] getSignature () {
            return this.signature;
        }
    }
    
    private SignatureUtil () {
        // hide constructor; this is a utility class
    }
    
    /**
     * Verify if the contents of file is signed by the same key.
     * 
     * @param publicKey
     *            public key associated with the private key used to sign the text
     * @param message
     *            the message to verify
     * @return true if the message is OK
     * @throws IOException
     *             if a problem occurs
     */
    public static boolean verifySignature ( final PublicKey publicKey, final String message ) throws IOException {
        
        final AsymmetricKeyParameter publicKeyParameters = KeyUtil.toPublicParams ( publicKey );
        
        // parse out the signature from the message
        final SignatureUtil.SignedContent signedData = new SignatureUtil.SignedContent ( message );
        
        if ( signedData.getSignature () == null ) {
            throw new IOException ( "File missing signature" );
        }
        
        final byte[] bytes = signedData.getContent ().getBytes ();
        
        final PSSSigner signer = createSigner ();
        
        signer.init ( false, publicKeyParameters );
        signer.update ( bytes, 0, bytes.length );
        return signer.verifySignature ( signedData.getSignature () );
    }
    
    public static String sign ( final PrivateKey privateKey, final String content ) throws IOException {
        final AsymmetricKeyParameter privateKeyParameters = KeyUtil.toPrivateParams ( privateKey );
        
        final PSSSigner signer = createSigner ();
        
        final String body = content.endsWith ( "\n" ) ? content : content + "\n";
        final byte[] bytes = body.getBytes ();
        signer.init ( true, privateKeyParameters );
        signer.update ( bytes, 0, bytes.length );
        
        byte[] signature;
        
        try {
            signature = signer.generateSignature ();
        } catch ( final Exception e ) {
            throw new IOException ( e.getMessage () );
        }
        
        final StringBuffer result1 = new StringBuffer ( body );
        result1.append ( SignatureMarkers.BEGIN_MARKER );
        result1.append ( '\n' );
        result1.append ( new String ( Hex.encode ( signature ) ) );
        result1.append ( '\n' );
        result1.append ( SignatureMarkers.END_MARKER );
        
        return result1.toString ();
    }
    
    private static PSSSigner createSigner () {
        return new PSSSigner ( new RSAEngine (), new SHA1Digest (), 20 );
    }
}
