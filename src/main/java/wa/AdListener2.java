/*
 * Single-method callback that receives an integer code and a message string.
 */
package wa;

public interface AdListener2 {
    void onCallBack(int code, String msg);
}
