package sorting;

import java.util.Comparator;

import whatsapp.scan.whatscan.bean.ChatGroupBean;

/** The order of the deleted-messages chat list. */
public final class Comparators {

    /** The chat with the latest message first. */
    public static final Comparator<ChatGroupBean> GROUP_ORDER = (first, second) -> Long.compare(second.time, first.time);

    private Comparators() {
    }
}
