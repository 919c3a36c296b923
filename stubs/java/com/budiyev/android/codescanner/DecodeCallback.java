package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/** Stand-in for Code Scanner (com.budiyev.android.codescanner, not served): told of each decoded code, on the decoding thread. */
public interface DecodeCallback {
    void onDecoded(Result result);
}
