/*
 * Holds preConsumerPoints for a video along with two abbreviation values.
 */
package com.fentedex.baselib.entities;

public class QuateTorBornVideoPointsEntity {

    public boolean isAbbreviated;
    public int showAbbreviationButton;
    public int preConsumerPoints;
}
