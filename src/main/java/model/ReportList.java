package model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A crash report's list of values, fixed once made. */
public final class ReportList<E> extends AbstractList<E> {

    private final List<E> items;

    public ReportList(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
