/*
 * Plain result holder with a success flag and a numeric response code.
 */
package com.privovio.mobilebackend.generaltools;

public class ResponseBase {
    public boolean isSuccess;
    public int responseCode;
}
