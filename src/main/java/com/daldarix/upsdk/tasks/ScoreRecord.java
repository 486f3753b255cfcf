/*
 * A serializable amount paired with a text label, held through plain getters and setters.
 */
package com.daldarix.upsdk.tasks;

import java.io.Serializable;

public class ScoreRecord implements Serializable {
    private double amount;
    private String label;

    public ScoreRecord() {
    }

    public String getLabel() {
        return this.label;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getAmount() {
        return this.amount;
    }
}
