/*
 * Holds a Rainbow signature private key as raw arrays and exposes it as a
 * java.security.PrivateKey. The key is two matrix/vector pairs, a vinegar index array and
 * per-layer KeyLayer data. equals and hashCode cover every one of these fields. getEncoded builds
 * a PrivateKeyStructure from the same fields and wraps it in a PKCS#8 envelope tagged with the
 * Rainbow algorithm id and a NULL parameter.
 */
package crypto.rainbow;

import keyspec.AlgorithmIds;
import keyspec.PrivateKeyStructure;

import androidx.appcompat.app.ScreenUtils;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

import asn.NullValue;
import layers.KeyLayer;
import pkcs8.PrivateKeyEnvelope;
import util.ArrayHashes;
import x509.AlgorithmSpec;

public final class RainbowPrivateKey implements PrivateKey {
    private static final long serialVersionUID = 1;
    public short[][] matrixA1;
    public short[][] matrixA2;
    public KeyLayer[] polynomials;
    public short[] vectorB1;
    public short[] vectorB2;
    public int[] vinegarIndices;

    /**
     * The arrays are stored by reference, not copied. Later changes by the caller alter this key,
     * its equality and its hash.
     */
    public RainbowPrivateKey(short[][] matrixA1, short[] vectorB1, short[][] matrixA2, short[] vectorB2, int[] vinegarIndices, KeyLayer[] polynomials) {
        this.matrixA1 = matrixA1;
        this.vectorB1 = vectorB1;
        this.matrixA2 = matrixA2;
        this.vectorB2 = vectorB2;
        this.vinegarIndices = vinegarIndices;
        this.polynomials = polynomials;
    }

    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof RainbowPrivateKey)) {
            return false;
        }
        RainbowPrivateKey rainbowPrivateKey = (RainbowPrivateKey) obj;
        boolean equal = ScreenUtils.shortMatricesEqual(this.matrixA1, rainbowPrivateKey.matrixA1) && ScreenUtils.shortMatricesEqual(this.matrixA2, rainbowPrivateKey.matrixA2) && ScreenUtils.shortArraysEqual(this.vectorB1, rainbowPrivateKey.vectorB1) && ScreenUtils.shortArraysEqual(this.vectorB2, rainbowPrivateKey.vectorB2) && Arrays.equals(this.vinegarIndices, rainbowPrivateKey.vinegarIndices);
        // The length check comes first so the loop below cannot index past the end of the other
        // key's layers.
        if (this.polynomials.length != rainbowPrivateKey.polynomials.length) {
            return false;
        }
        // &= keeps comparing after a mismatch, but the result is false as soon as any array or any
        // layer differs.
        for (int length = this.polynomials.length - 1; length >= 0; length--) {
            equal &= this.polynomials[length].equals(rainbowPrivateKey.polynomials[length]);
        }
        return equal;
    }

    public final byte[] getEncoded() {
        PrivateKeyStructure keyStructure = new PrivateKeyStructure(this.matrixA1, this.vectorB1, this.matrixA2, this.vectorB2, this.vinegarIndices, this.polynomials);
        // If envelope encoding throws IOException, the method returns null instead of bytes, so
        // callers must handle a null result.
        byte[] encoded = null;
        try {
            AlgorithmSpec algorithm = new AlgorithmSpec(AlgorithmIds.rainbow, NullValue.INSTANCE);
            encoded = new PrivateKeyEnvelope(algorithm, keyStructure, null, null).getEncoded();
        } catch (IOException unused) {
        }
        return encoded;
    }

    public final String getAlgorithm() {
        return "Rainbow";
    }

    public final String getFormat() {
        return "PKCS#8";
    }

    public final int hashCode() {
        // Starts from the layer count times 37, then folds in each array by adding its hash and
        // multiplying by 37. With 2 layers the seed is 74. Each layer's hashCode is then folded in
        // from last to first, matching the fields equals compares.
        int hash = this.polynomials.length * 37;
        hash = (ArrayHashes.hashShortMatrix(this.matrixA1) + hash) * 37;
        hash = (ArrayHashes.hashShorts(this.vectorB1) + hash) * 37;
        hash = (ArrayHashes.hashShortMatrix(this.matrixA2) + hash) * 37;
        hash = (ArrayHashes.hashShorts(this.vectorB2) + hash) * 37;
        hash = ArrayHashes.hashInts(this.vinegarIndices) + hash;
        for (int length = this.polynomials.length - 1; length >= 0; length--) {
            hash = (hash * 37) + this.polynomials[length].hashCode();
        }
        return hash;
    }
}
