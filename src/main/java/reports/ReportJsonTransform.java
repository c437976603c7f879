package reports;

import android.util.JsonReader;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Turns crash reports into JSON and back. */
public final class ReportJsonTransform {

    /** Writes report objects as JSON. */
    public static final DataEncoder JSON_ENCODER = new JsonDataEncoderBuilder().ignoreNullValues(true).build();

    private ReportJsonTransform() {
    }

    /** Reads one object of a report. */
    public interface ObjectParser {
        Object parse(JsonReader jsonReader) throws IOException;
    }

    /** Reads a stack frame: its fields (pc, symbol, file, offset, importance) by name. */
    public static Map<String, Object> parseFrame(JsonReader jsonReader) throws IOException {
        Map<String, Object> frame = new LinkedHashMap<>();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "pc":
                case "offset":
                    frame.put(name, jsonReader.nextLong());
                    break;
                case "importance":
                    frame.put(name, jsonReader.nextInt());
                    break;
                case "symbol":
                case "file":
                    frame.put(name, jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return frame;
    }
}
