package transcode;

import engine.ResourceHolder;
import options.TranscodeOptions;

/** Turns a loaded resource into another form (an animated image into its bytes). */
public interface Transcoder {
    ResourceHolder transcode(ResourceHolder resource, TranscodeOptions options);
}
