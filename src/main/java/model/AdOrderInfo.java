package model;

/** Where the ad that answered stands in its waterfall: its index, the list's size and the order tag given for it. */
public class AdOrderInfo {
    public final int index;
    public final int size;
    public final String order;

    public AdOrderInfo(int index, int size, String order) {
        this.index = index;
        this.size = size;
        this.order = order;
    }

    @Override
    public String toString() {
        return order + " " + (index + 1) + "/" + size;
    }
}
