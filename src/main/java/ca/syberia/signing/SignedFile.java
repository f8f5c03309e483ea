package ca.syberia.signing;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Manipulate a file that may or may not be signed
 * 
 */
public class SignedFile {

    private String path;

    /**
     * @param path
     *            path of the file
     */
    public SignedFile ( final String path ) {
        this.path = path;
    }

    /**
     * Verify this signed file with the public key provided
     * 
     * @param publicKey
     *            public key associated with the private key used to sign the file
     * @return true if the verification is ok
     * @throws IOException
     *             if a problem occurs
     */
    public boolean verifyFile ( final PublicKey publicKey ) throws IOException {
        RandomAccessFile randomAccessFile = null;

        try {
            randomAccessFile = new RandomAccessFile ( new File ( path ), "r" );
            final byte[] bytes = new byte[(int) randomAccessFile.length ()];
            randomAccessFile.read ( bytes );
            return SignatureUtil.verifySignature ( publicKey, new String ( bytes ) );
        } finally {
            if ( randomAccessFile != null ) {
                randomAccessFile.close ();
            }
        }
    }

    /**
     * Sign the file with the private key
     * 
     * @param privateKey
     *            private key used to sign the file
     * @throws IOException
     *             if a problem occurs
     */
    public void signFile ( final PrivateKey privateKey ) throws IOException {
        RandomAccessFile randomAccessFile = null;
        String content = null;

        try {
            randomAccessFile = new RandomAccessFile ( new File ( path ), "r" );
            final byte[] bytes = new byte[(int) randomAccessFile.length ()];
            randomAccessFile.read ( bytes );
            content = SignatureUtil.sign ( privateKey, new String ( bytes ) );
        } finally {
            if ( randomAccessFile != null ) {
                randomAccessFile.close ();
            }
        }

        BufferedWriter writer = null;

        try {
            writer = new BufferedWriter ( new FileWriter ( path ) );
            writer.write ( content );
        } finally {
            if ( writer != null ) {
                writer.close ();
            }
        }
    }

}
