package com.budiyev.android.codescanner;

/** Stand-in for Code Scanner (com.budiyev.android.codescanner, not served): SINGLE stops previewing after a code, CONTINUOUS keeps scanning, PREVIEW does not decode. */
public enum ScanMode { SINGLE, CONTINUOUS, PREVIEW }
