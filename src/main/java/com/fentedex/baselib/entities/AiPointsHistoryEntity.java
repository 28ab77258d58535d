package com.fentedex.baselib.entities;

/**
 * One row of the points history: the change, the balance after it, its note and date.
 */
public class AiPointsHistoryEntity {
    public Integer id;
    public String changePoints;
    public String balancePoints;
    public String notes;
    public String date;

    public Integer getId() {
        return id;
    }

    public String getChangePoints() {
        return changePoints;
    }

    public String getBalancePoints() {
        return balancePoints;
    }

    public String getNotes() {
        return notes;
    }

    public String getDate() {
        return date;
    }
}
