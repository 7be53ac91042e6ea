package com.peldebex.model;

import g8.c_2;

/**
 * Value is kept as text whatever Type holds.
 */
public class SOLParamType {
    @c_2(name ="Type")
    public int Type;
    @c_2(name ="Value")
    public String Value;
}
