package options;

import java.util.HashMap;
import java.util.Map;

/** The options a transcoding step is given. */
public class TranscodeOptions {
    public final Map<String, Object> values = new HashMap<>();
}
