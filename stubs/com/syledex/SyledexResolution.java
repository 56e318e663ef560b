package com.syledex;

/**
 * Stand-in for the decoder maker's camera resolution choice (see Syledex).
 */
public enum SyledexResolution {
    NORMAL
}
