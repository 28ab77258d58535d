/*
 * Rainbow public key made of a vinegar count, two short matrices and a short vector, exposed as a
 * java.security.PublicKey. equals and hashCode use exactly these four fields. getEncoded wraps
 * them in a PublicKeyStructure inside an X.509-style envelope tagged with the Rainbow algorithm id
 * and a NULL parameter.
 */
package crypto.rainbow;

import keyspec.AlgorithmIds;
import keyspec.PublicKeyStructure;

import androidx.appcompat.app.ScreenUtils;

import java.security.PublicKey;

import asn.NullValue;
import util.ArrayHashes;
import x509.AlgorithmSpec;
import x509.PublicKeyEnvelope;

public final class RainbowPublicKey implements PublicKey {
    private static final long serialVersionUID = 1;
    public short[][] matrixA;
    public short[][] matrixB;
    public short[] vectorC;
    public int vinegarCount;

    public RainbowPublicKey(int vinegarCount, short[][] matrixA, short[][] matrixB, short[] vectorC) {
        this.vinegarCount = vinegarCount;
        this.matrixA = matrixA;
        this.matrixB = matrixB;
        this.vectorC = vectorC;
    }

    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof RainbowPublicKey)) {
            return false;
        }
        RainbowPublicKey rainbowPublicKey = (RainbowPublicKey) obj;
        // The cheap int comparison runs before any array work.
        if (this.vinegarCount != rainbowPublicKey.vinegarCount || !ScreenUtils.shortMatricesEqual(this.matrixA, rainbowPublicKey.matrixA)) {
            return false;
        }
        // Builds a per-row copy of the other key's matrixB, keeping null rows as null, and
        // compares this key against that copy. The other key's arrays are only read.
        short[][] otherRows = new short[rainbowPublicKey.matrixB.length][];
        int row = 0;
        while (true) {
            short[][] otherMatrixB = rainbowPublicKey.matrixB;
            if (row == otherMatrixB.length) {
                break;
            }
            short[] otherRow = otherMatrixB[row];
            otherRows[row] = otherRow != null ? (short[]) otherRow.clone() : null;
            row++;
        }
        // A null vectorC on the other side is passed through as null, not cloned.
        return ScreenUtils.shortMatricesEqual(this.matrixB, otherRows) && ScreenUtils.shortArraysEqual(this.vectorC, rainbowPublicKey.vectorC != null ? (short[]) rainbowPublicKey.vectorC.clone() : null);
    }

    public final byte[] getEncoded() {
        PublicKeyStructure keyStructure = new PublicKeyStructure(this.vinegarCount, this.matrixA, this.matrixB, this.vectorC);
        AlgorithmSpec algorithm = new AlgorithmSpec(AlgorithmIds.rainbow, NullValue.INSTANCE);
        // Any exception from encoding leaves the result null, so callers get null rather than an
        // exception.
        byte[] encoded = null;
        try {
            encoded = new PublicKeyEnvelope(algorithm, keyStructure).encode();
        } catch (Exception unused) {
        }
        return encoded;
    }

    public final String getAlgorithm() {
        return "Rainbow";
    }

    public final String getFormat() {
        return "X.509";
    }

    public final int hashCode() {
        // Nested fold with multiplier 37 over vinegarCount, matrixA, matrixB, then vectorC. For
        // example, vinegarCount 3 seeds 111, which is added to matrixA's hash before the next
        // multiply.
        return ArrayHashes.hashShorts(this.vectorC) + ((ArrayHashes.hashShortMatrix(this.matrixB) + ((ArrayHashes.hashShortMatrix(this.matrixA) + (this.vinegarCount * 37)) * 37)) * 37);
    }
}
