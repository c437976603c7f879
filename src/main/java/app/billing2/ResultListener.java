/*
 * Deprecated callback contract that receives one ResultDetails.
 */
package app.billing2;

@Deprecated
public interface ResultListener {
    void onResult(ResultDetails result);
}
