// Stand-in for the vallania SDK (com.vallania.sdk.flow.model.ComponentError): an error code and its message.
package com.vallania.sdk.flow.model;

public class ComponentError {
    private final int code;

    public ComponentError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return "component error " + code;
    }

    @Override
    public String toString() {
        return "ComponentError{code=" + code + "}";
    }
}
