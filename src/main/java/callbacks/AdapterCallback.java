/*
 * Callback interface that receives an SOLList from an adapter.
 */
package callbacks;

import com.peldebex.model.SOLList;

public interface AdapterCallback {
    void onList(SOLList list);
}
