// Stand-in for explorestack protobuf (com.explorestack.protobuf.Struct): a network configuration message.
package com.explorestack.protobuf;

public class Struct {
}
