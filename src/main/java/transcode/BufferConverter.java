package transcode;

import options.ResourceOptions;
import resource.ResourceHolder;

/** Turns a decoded resource into its raw bytes. */
public interface BufferConverter {
    ResourceHolder convertBuffer(ResourceHolder input, ResourceOptions options);
}
