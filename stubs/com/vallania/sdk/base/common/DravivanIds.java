// Stand-in for the vallania SDK (com.vallania.sdk.base.common.DravivanIds): the ids an ad event is about.
package com.vallania.sdk.base.common;

public class DravivanIds {
    private final String unitId;

    public DravivanIds(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
