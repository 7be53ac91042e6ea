// Stand-in for the vallania SDK (com.vallania.sdk.flow.context.a_2): a flow context.
package com.vallania.sdk.flow.context;

public class a_2 {
}
