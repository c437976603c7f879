package app.io;

import okio.Timeout;

/** The time a stream's reads or writes may take; it is Okio's Timeout. */
public class StreamTimeout extends Timeout {
}
