package com.velvetec.core;

public final class ValueHolder
{
    private String valueA;
    private String valueB;
    private String valueC;
    
    public final String getValueA() {
        return this.valueA;
    }
    
    public final void setValueA(final String valueA) {
        this.valueA = valueA;
    }
    
    public final String getValueB() {
        return this.valueB;
    }
    
    public final void setValueB(final String valueB) {
        this.valueB = valueB;
    }
    
    public final String getValueC() {
        return this.valueC;
    }
    
    public final void setValueC(final String valueC) {
        this.valueC = valueC;
    }
}
