// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger (Flutter is not served):
// the channel transport. The in-process implementation is io.flutter.embedding.engine.dart.DartMessenger.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Hands a message to the handler set on the channel; the reply (null without a handler) goes to callback. */
    void send(String channel, Object message, BasicMessageChannel.Reply<Object> callback);

    /** Sets (or, with null, clears) the handler of messages sent on the channel. */
    void setMessageHandler(String channel, BasicMessageChannel.MessageHandler<Object> handler);
}
