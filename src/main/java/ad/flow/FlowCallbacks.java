package ad.flow;

/** No-op default callbacks for flow events. */
public abstract class FlowCallbacks {
    /**
     * Both hooks ignore their arguments, so null is accepted.
     */
    public static void onFlowStarted( com.vallania.sdk.flow.a_2 instance) {
    }

    public static void onFlowContextChanged( com.vallania.sdk.flow.a_2 instance,  com.vallania.sdk.flow.context.a_2 flowContext) {
    }
}
