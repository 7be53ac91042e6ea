package com.peldebex.model;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.f_2;

import g8.c_2;

import base.BaseEvent;

public class SOLModelBase extends BaseEvent {
    @c_2(serialize = false)
    @NonNull
    @Override
    public String toString(){
        return f_2.E(this);
    }

    // JSON with single quotes, nested arrays and objects left unquoted
    @c_2(serialize = false)
    @NonNull
    public String toJSString(){
        String content = toString();
        content = content.replace("\"","'");
        // Example: {"k":"v","l":"[1]"} becomes {'k':'v','l':[1]}; quotes inside values also turn
        // into single quotes.
        return content.replace("'[","[").replace("]'","]").replace("'{","{").replace("}'","}");
    }
}
