package w4;

import java.util.ArrayList;

/** Told the result of the ad policy check (LoadTask, variant 1): the items on success, else why. */
public interface ResultCallback {
    void onSuccess(ArrayList items);

    void onError(String message);
}
