/*
 * OrderStep keeps a step's position in the id field it inherits from IdName, so the position and
 * the id are one value.
 */
package com.alvelix.runquick.model;

/**
 * One step of an order's progress bar. The index given to setIndex is the id that
 * OrderStepAdapter compares with the current step.
 */
public class OrderStep extends IdName {

    public void setIndex(int index) {
        this.id = index;
    }
}
