/*
 * Wraps source bytes in a fixed chain, State to Loader to Decoder to buffer, built once in the
 * constructor.
 */
package drawable;

import java.nio.ByteBuffer;

/** An animated drawable whose state reaches the decoder that holds the source bytes. */
public class ResourceBody {
    public final State state;

    public ResourceBody(ByteBuffer data) {
        // The buffer is stored by reference, not copied, so later changes to its contents or
        // position show through.
        this.state = new State(new Loader(new Decoder(data)));
    }

    public static class State {
        public final Loader loader;

        public State(Loader loader) {
            this.loader = loader;
        }
    }

    public static class Loader {
        public final Decoder decoder;

        public Loader(Decoder decoder) {
            this.decoder = decoder;
        }
    }

    public static class Decoder {
        public final ByteBuffer data;

        public Decoder(ByteBuffer data) {
            this.data = data;
        }
    }
}
