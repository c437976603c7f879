// Stand-in for the Flutter embedding's io.flutter.embedding.engine.dart.DartMessenger (Flutter is not served):
// the messenger delivers each message in-process to the handler set on its channel, on the caller's thread;
// a channel without a handler replies null, as the engine does.
package io.flutter.embedding.engine.dart;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

public class DartMessenger implements BinaryMessenger {

    private final Map<String, BasicMessageChannel.MessageHandler<Object>> handlers = new ConcurrentHashMap<>();

    @Override
    public void send(String channel, Object message, BasicMessageChannel.Reply<Object> callback) {
        BasicMessageChannel.MessageHandler<Object> handler = handlers.get(channel);
        BasicMessageChannel.Reply<Object> reply = callback != null ? callback : answer -> { };
        if (handler == null) {
            reply.reply(null);
            return;
        }
        handler.onMessage(message, reply);
    }

    @Override
    public void setMessageHandler(String channel, BasicMessageChannel.MessageHandler<Object> handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
