/*
 * Holds one real-time chart point as public primitive fields, with isInit false until set.
 * deepCopy copies all five fields, and as none is a reference, the copy shares no state.
 */
package com.privovio.mobilebackend.valuek.variable;

public class RealTimeChartData {

    public long time;

    public double closePrice;
    public double averagePrice;

    public long volume;

    public boolean isInit = false;

    public RealTimeChartData() {
    }

    /**
     * deep copy an object
     */
    public RealTimeChartData deepCopy() {
        RealTimeChartData copy = new RealTimeChartData();
        copy.closePrice = closePrice;
        copy.averagePrice = averagePrice;

        copy.time = time;
        copy.volume = volume;

        copy.isInit = isInit;

        return copy;
    }

}
