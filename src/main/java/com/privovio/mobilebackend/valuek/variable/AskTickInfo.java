/*
 * Pairs a commKey string with an int statusCode; the one-argument constructor passes commKey to
 * the two-argument one with statusCode 0.
 */
package com.privovio.mobilebackend.valuek.variable;

public class AskTickInfo {

    public String commKey;

    public int statusCode;

    public AskTickInfo(String commKey) {
        this(commKey, 0);
    }

    public AskTickInfo(String commKey, int statusCode) {
        this.commKey = commKey;
        this.statusCode = statusCode;
    }

}
