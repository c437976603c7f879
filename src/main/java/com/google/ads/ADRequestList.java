package com.google.ads;

import org.json.JSONArray;

import java.util.ArrayList;

import admodel.AdRequest;

/**
 * An ad waterfall: the requests a loader tries in turn, the listener that hears the loader's result, and the
 * order tags of the requests (one per request, for the loaded ad's AdOrderInfo).
 */
public class ADRequestList extends ArrayList<AdRequest> {
    private final Object listener;

    public ADRequestList(Object listener) {
        this.listener = listener;
    }

    public Object getADListener() {
        return listener;
    }

    /** The requests' order tags, in list order. */
    public JSONArray getOrderList() {
        JSONArray orders = new JSONArray();
        for (AdRequest request : this) {
            orders.put(request == null || request.tag == null ? "" : request.tag);
        }
        return orders;
    }
}
