// Stand-in for the vallania SDK (com.vallania.sdk.flow.a_2): a flow.
package com.vallania.sdk.flow;

public class a_2 {
}
