// Stand-in for the dravivan SDK (com.dravivan.sdk.core.InitCallback).
package com.dravivan.sdk.core;

import com.vallania.sdk.flow.model.ComponentError;

public interface InitCallback {
    void onSuccess();

    void onError(ComponentError error);
}
