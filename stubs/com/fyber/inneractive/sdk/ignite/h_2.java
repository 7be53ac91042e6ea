// Stand-in for the Fyber SDK (com.fyber.inneractive.sdk.ignite.h_2): the SDK configuration given to Ignite.
package com.fyber.inneractive.sdk.ignite;

public class h_2 {
}
