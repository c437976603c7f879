// Stand-in for the Flutter embedding's io.flutter.plugin.common.MessageCodec (Flutter is not served).
// Messages stay in the process, so a codec only turns a message into what travels and back.
package io.flutter.plugin.common;

public interface MessageCodec<T> {

    Object encodeMessage(T message);

    T decodeMessage(Object encoded);
}
