package app.keys;

/** Identifies a captured chat message: its type, time, sender and text. */
public class MessageKey {
    public int type;
    public long time;
    public String sender;
    public String content;
}
